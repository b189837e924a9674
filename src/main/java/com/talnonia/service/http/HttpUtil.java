/*
 * Sends GET, DELETE, form, JSON and multipart upload requests through the shared OkHttp client
 * from BaseApplication, and downloads files through a separate client that reports progress. Each
 * enqueuing method cancels calls with the same tag, calls onFailed at once when NetUtil reports no
 * network, builds a Request carrying that tag and passes it to enqueue. String maps go through
 * toParams, which can add a signed appKey entry to the caller's map, and then to a builder that
 * places them in the path, query string or body. enqueue reads the body on OkHttp's thread and
 * posts onSuccess or onFailed to BaseApplication's handler.
 */
package com.talnonia.service.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NetUtil;
import com.talnonia.service.utils.Sha1Utlis;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能介绍：请求工具类
 */

public class HttpUtil
{
    /**
     * Log tag for the Log.e calls in this class.
     */
    public static final String TAG = "i";
    /**
     * Content type for the Gson-built bodies that buildJsonRequest sends for postJson.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 异步上传文件，使用 POST实现
     * @param url: 请求地址
     * @param tag : 请求标签，用于取消请求
     * @param mPramMap : 请求参数对象
     * @param fileName : 文件的文件名
     * @param uploadFile : 要上传的文件
     * @param dumpAppKey : 接口参数是否包含AppKey
     * @param callback : 请求后回调的监听器
     */
    public static void uploadFile(final Context context, String url, final String tag, HashMap<String, String>
            mPramMap, String fileName, File uploadFile, boolean dumpAppKey, ResultCallback callback)
    {
        // Cancelling first means a new upload with the same tag replaces any earlier call with
        // that tag that is still queued or running.
        cancelCalls(tag);
        // With no network the callback gets onFailed on the caller's thread and no request is
        // built; callback is called without a null check here, so it must not be null.
        if (!NetUtil.checkNet(context))
        {
            callback.onFailed();
            return;
        }
        // Single-element lists let the upload reuse buildMultipartRequest, where fileName becomes
        // the part's form field name and the file's own name becomes its filename.
        List<File> files = new ArrayList<>();
        files.add(uploadFile);
        List<String> fileNames = new ArrayList<>();
        fileNames.add(fileName);
        // When dumpAppKey is true, toParams puts an appKey entry into mPramMap itself, so the
        // caller's map is changed too.
        Request request = buildMultipartRequest(url, files, fileNames, toParams(mPramMap, dumpAppKey), tag);
        enqueue(context, callback, request);
    }

    /**
     * 异步删除，增加Application/form标签的方式
     * @param url : 请求的地址
     * @param tag : 请求标识，用于取消请求
     * @param params : 拼接到路径中的参数
     * @param form : 需要转换为表单的参数
     * @param dumpAppKey :接口需要是否加AppKey
     * @param callback : 请求后回调的函数接口
     */
    public static void deleteForm(Context context, String url, final String tag, Map<String, String> params, Map<String,
            String> form, boolean dumpAppKey, final ResultCallback callback)
    {

        cancelCalls(tag);
        if (!NetUtil.checkNet(context))
        {
            callback.onFailed();
            return;
        }
        // Path parameters are never signed; only the form map can gain an appKey.
        Param[] pathParams = toParams(params, false);
        Param[] formParams = toParams(form, dumpAppKey);
        // The log shows the Gson JSON of the form Params with extra line breaks around each object
        // so every pair appears on its own line.
        BCL.e("\n请求地址：\n" + url + "\n请求参数：\n" + new Gson().toJson(formParams).replace("{", "\n{").replace
                ("},", "}\n").replace("]", "\n]") + "\n");
        // The path parameters become URL segments, not a query string, and the form parameters
        // travel in the DELETE body.
        Request request = buildDeleteRequest(url, pathParams, formParams, tag);
        enqueue(context, callback, request);
    }

    /**
     * 异步删除，不带表单参数
     *
     * @param url      : 请求的地址
     * @param tag      : 请求标识，用于取消请求
     * @param params      : 拼接到路径中的参数
     * @param dumpAppKey: 接口需要是否加AppKey
     * @param callback : 请求后回调的函数接口
     */
    public static void deleteFormSimple(final Context context, String url, final String tag, Map<String, String> params,
                                        boolean dumpAppKey, final ResultCallback callback)
    {
        // The empty form map still yields a form body; with dumpAppKey true that map receives just
        // an appKey entry signed over no values, so the body holds only appKey.
        deleteForm(context, url, tag, params, new HashMap<String, String>(), dumpAppKey, callback);
    }

    /**
     * 异步GET请求
     *  @param url      : 请求的地址
     * @param tag      : 请求标识，用于取消请求
     * @param params      : 拼接到地址中的参数
     * @param callback : 请求后回调的函数接口
     */
    public static void getSimple(final Context context, String url, final String tag, Map<String, String> params,
                                 final ResultCallback callback)
    {
        get(context, url, tag, params, false, callback);
    }

    /**
     * 异步GET请求
     * @param url      : 请求的地址
     * @param tag      : 请求标识，用于取消请求
     * @param mParams  : 拼接到地址中的参数
     * @param dumpApi  : 是否添加appKey
     * @param callback : 请求后回调的函数接口
     */
    public static void get(Context context, String url, final String tag, Map<String, String> mParams, boolean dumpApi,
                           final ResultCallback callback)
    {
        cancelCalls(tag);
        if (!NetUtil.checkNet(context))
        {
            callback.onFailed();
            return;
        }
        // buildGetUrl puts a userId value directly after url and the other params in a query
        // string.
        Request request = buildGetRequest(url, toParams(mParams, dumpApi), tag);
        enqueue(context, callback, request);
    }


    /**
     * 请求网络，以Application/json形式请求
     *
     * @param url : 请求的地址
     * @param tag : 请求的标识，用于取消请求
     * @param map : 需要转换为Json的参数
     * @param callback : 请求后回调的函数接口
     */
    public static void postJson(Context context, String url, String tag, Map<String, Object> map, ResultCallback callback)
    {
        Log.e(TAG, "RequestJsonPost: url:" + url);
        // An empty tag skips cancellation here; cancelCalls would return early for it anyway.
        if (!TextUtils.isEmpty(tag))
        {
            cancelCalls(tag);
        }
        // This method accepts a null callback, since both the offline branch and enqueue check for
        // null before calling it.
        if (!NetUtil.checkNet(context))
        {
            if (callback != null)
            {
                callback.onFailed();
            }
            return;
        }
        // Map values may be any objects Gson can serialize, and no appKey is added on this path.
        Request request = buildJsonRequest(url, map, tag);
        enqueue(context, callback, request);
    }

    /**
     * 简单表单提交
     * @param url:请求地址
     * @param tag: 请求标识
     * @param mParams: 请求参数
     * @param callback 请求后回调的函数接口
     */
    public static void postFormSimple(Context context, String url, String tag, Map<String, String> mParams, ResultCallback callback)
    {
        // Delegates with isNeedKeys false, so no appKey is added.
        postForm(context, url, tag, mParams, false, callback);
    }

    /**
     * 请求网络，以Application/form形式请求
     *
     * @param url        : 请求的地址
     * @param tag        : 请求的标识，用于取消请求
     * @param mParams    : 需要转换为表单的参数
     * @param isNeedKeys : 接口是否需要签名
     * @param callback   : 请求后回调的函数接口
     */
    public static void postForm(Context context, String url, final String tag, Map<String, String> mParams, boolean
            isNeedKeys, final ResultCallback callback)
    {
        if (!TextUtils.isEmpty(tag))
        {
            cancelCalls(tag);
        }
        if (!NetUtil.checkNet(context))
        {
            if (callback != null)
            {
                callback.onFailed();
            }
            return;
        }
        // With isNeedKeys true the caller's map gains the appKey entry before it is converted.
        Param[] params = toParams(mParams, isNeedKeys);
        BCL.e("\n请求地址：\n" + url + "\n请求参数：\n" + new Gson().toJson(params).replace("{", "\n{").replace
                ("},", "}\n").replace("]", "\n]") + "\n");
        Request request = buildFormRequest(url, params, tag);
        enqueue(context, callback, request);
    }

    /// private methods

    /**
     * 建立删除请求
     */
    private static Request buildDeleteRequest(String url, Param[] params, Param[] forms, String tag)
    {
        // The URL carries the path parameters, and the DELETE request is always given a form body,
        // which is empty when forms is null or empty.
        String requestUrl = buildDeletePath(url, params);
        Log.e(TAG, "buildDeleteRequest: ===="+requestUrl );
        if (null == forms)
        {
            forms = new Param[]{};
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : forms)
        {
            builder.add(param.key, param.value);
        }
        FormBody formBody = builder.build();
        return new Request.Builder()
                .url(requestUrl)
                .tag(tag)
                .delete(formBody)
                .build();
    }

    /**
     * 建立 get 请求
     */
    private static Request buildGetRequest(String url, Param[] params, String tag)
    {
        String requestUrl = buildGetUrl(url, params);
        Log.e(TAG, "buildGetRequest: ------"+requestUrl );
        return new Request.Builder()
                .url(requestUrl)
                .tag(tag)
                .build();
    }

    /**
     * 建立 json 请求
     */
    private static Request buildJsonRequest(String url, Map<String, Object> paramsMap, String tag)
    {
        // A null map serializes to the text null, which is still sent as the JSON body.
        String json = toJson(paramsMap);
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        return new Request.Builder()
                .url(url)
                .tag(tag)
                .post(body)
                .build();
    }

    /**
     * 建立上传文件的 multipart 请求
     */
    private static Request buildMultipartRequest(String url, List<File> files, List<String> fileNames, Param[] params, String tag)
    {
        // A null array is treated as no parameters, so the loop below runs zero times.
        params = nonNullParams(params);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Param param : params)
        {
            // Each plain parameter becomes its own form-data part with no content type; the key is
            // placed into the header between quotes exactly as given.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, param.value));
        }
        if (files != null)
        {
            // fileNames must have at least as many entries as files, in the same order, because
            // the i-th name labels the i-th file.
            for (int i = 0, size = files.size(); i < size; i++)
            {
                File file = files.get(i);
                String fileName = null;
                try
                {
                    // The file's name is URL-encoded for the filename attribute, so "a b.jpg" is
                    // sent as "a+b.jpg".
                    fileName = URLEncoder.encode(file.getName(), "UTF-8");

                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }

                // Every file part is labelled image/jpeg, whatever the file holds.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                builder.addFormDataPart(fileNames.get(i), fileName, fileBody);
            }
        }
        MultipartBody multipartBody = builder.build();
        return new Request.Builder()
                .url(url)
                .tag(tag)
                .post(multipartBody)
                .build();

    }

    /**
     * 建立提交表单的请求
     */
    private static Request buildFormRequest(String url, Param[] params, String tag)
    {
        params = nonNullParams(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params)
        {
            builder.add(param.key, param.value);
        }
        FormBody formBody = builder.build();
        return new Request.Builder()
                .url(url)
                .tag(tag)
                .post(formBody)
                .build();
    }

    /**
     * 取消该请求标识的请求
     */
    public static void cancelCalls(String tag)
    {
        // An empty tag cancels nothing.
        if (StringUtil.isEmpty(tag))
        {
            return;
        }
        // Both queued and running calls are scanned, so a matching request is cancelled whether or
        // not the dispatcher has started it; matching uses equals against the tag set on
        // Request.Builder.
        synchronized (BaseApplication.getHttpClient().dispatcher().getClass())
        {
            for (okhttp3.Call call : BaseApplication.getHttpClient().dispatcher().queuedCalls())
            {
                if (tag.equals(call.request().tag()))
                {
                    call.cancel();
                }
            }
            for (okhttp3.Call call : BaseApplication.getHttpClient().dispatcher().runningCalls())
            {
                if (tag.equals(call.request().tag()))
                {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 异步请求结果回调
     */
    private static void enqueue(final Context context, final ResultCallback callback, Request request)
    {
        // All tagged requests go through this shared client, which is what lets cancelCalls find
        // them through its dispatcher.
        BaseApplication.getHttpClient()
                .newCall(request)
                .enqueue(new Callback()
                {
                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException
                    {
                        // The body is read into a string on OkHttp's callback thread, so the
                        // posted Runnable only works with text already in memory.
                        String value = response.body().string();
                        BaseApplication.getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                BCL.json(value);
                                // A successful status with valid JSON gives onSuccess, and with
                                // invalid JSON gives onFailed without a toast. Any other status
                                // gives onFailed plus a toast of the tag and the status code plus
                                // 11, so tag "login" with 404 shows "error:S_login415".
                                if (response.isSuccessful())
                                {
                                    if (callback != null)
                                    {
                                        if (JsonUtil.isJSONValid(value))
                                        {
                                            callback.onSuccess(value);
                                        }
                                        else
                                        {
                                            callback.onFailed();
                                        }
                                    }
                                }
                                else
                                {
                                    if (callback != null)
                                    {
                                        callback.onFailed();
                                    }
                                    ToastUtil.showToast(context, "error:S_" + request.tag() + (response.code() + 11));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e)
                    {
                        // Connection errors, timeouts and cancelled calls all end here and produce
                        // only onFailed, with no toast.
                        BaseApplication.getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (callback != null)
                                {
                                    callback.onFailed();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 创建删除请求的路径
     *
     * @return 请求路径
     */
    private static String buildDeletePath(String url, Param[] params)
    {
        // Appends the userId value, then "/value" for every other parameter. For example,
        // url "a/" with [userId=7, id=3] gives "a/7/3".
        StringBuffer sb = new StringBuffer();
        sb.append(url);

        if (params != null)
        {
            for (Param param : params)
            {
                if (param.key.equals("userId"))
                {
                    sb.append(param.value);
                }
            }
            if(params.length > 0)
            {
                for(int i = 0; i < params.length; i++)
                {
                    // Non-userId values are appended in array order, which follows the caller's
                    // map iteration order, so the segment order depends on the Map type passed in.
                    if (!params[i].key.equals("userId")) sb.append("/" + params[i].value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 创建Get的路径
     * @return 请求路径
     */
    private static String buildGetUrl(String url, Param[] params)
    {
        // As in buildDeletePath, the userId value goes right after url, then the other params form
        // a query string walked from the last index down. For url "u/" with [a=1, userId=7, b=2]
        // the result is "u/7?b=2&a=1".
        StringBuffer sb = new StringBuffer();
        sb.append(url);

        if (params != null)
        {
            for (Param param : params)
            {
                if (param.key.equals("userId"))
                {
                    sb.append(param.value);
                }
            }
            if (params.length > 0)
            {
                sb.append("?");
                for (int i = params.length - 1; i >= 0; i--)
                {
                    Log.e(TAG, "buildGetRequest: key:" + params[i].key + ",value:" + params[i].value);
                    if (!params[i].key.equals("userId"))
                    {
                        // Only values are passed through Uri.encode; keys are inserted as given.
                        sb.append(params[i].key + "=" + Uri.encode(params[i].value));
                        if (i != 0)
                        {
                            sb.append("&");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 将参数转换为json
     */
    private static String toJson(Map<String, Object> map)
    {
        String json = new Gson().toJson(map);
        Log.e(TAG, "initParams: json-------" + json);
        return json;
    }

    /**
     * 创建键值对的请求参数
     *
     * @return 请求参数
     */
    private static Param[] toParams(Map<String, String> map, boolean dumpAppKeys)
    {
        // When signing is requested, every current value, in map iteration order, is passed to
        // Sha1Utlis.validateAppKey with the stored TAG_MEMBER_ID and TAG_USER_KEY values. The
        // result is put under appKey in the caller's map, so it becomes one more Param; an
        // existing appKey value is signed too and then replaced.
        if (dumpAppKeys && map != null)
        {
            ArrayList<String> values = new ArrayList<>();
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries)
            {
                values.add(entry.getValue());
            }
            map.put("appKey", Sha1Utlis.validateAppKey(values, SharedUtils.getInstance().
                    getTagSp("TAG_MEMBER_ID"), SharedUtils.getInstance().getTagSp("TAG_USER_KEY")));
        }

        // A null map gives an empty array, so the builders never see null; with dumpAppKeys true a
        // null map gets no appKey.
        if (map == null)
        {
            return new Param[0];
        }
        // Array order follows entrySet iteration, which decides the DELETE path segment order and,
        // reversed, the GET query order.
        Param[] params = new Param[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            params[i++] = new Param(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * Non null
     */
    private static Param[] nonNullParams(Param[] params)
    {
        if (null == params)
        {
            params = new Param[0];
        }
        return params;
    }


    /**
     * 下载文件
     *
     * @param url
     * @param offset    偏移量（断点续传的时候会用）
     * @param targetFile
     * @param listener
     */
    public static void downloadFile(final String url, final long offset, final File targetFile, final DownloadListener
            listener)
    {
        Log.e(TAG, "downloadFile: downUrl---" + url);
        // Asking for identity encoding stops OkHttp from requesting gzip, so contentLength and the
        // bytes written are raw file bytes and the Range offset lines up with the file on disk.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity");
        // With offset 1000 the header is "Range: bytes=1000-", asking for the rest of the file;
        // offset 0 fetches it from the start.
        if (offset > 0)
        {
            builder.header("Range", "bytes=" + offset + "-");
        }
        Request request = builder.build();

        // Replacing the body with ProgressResponseBody makes each later read of the stream post a
        // progress percentage to the listener.
        Interceptor interceptor = chain ->
        {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse, offset, listener))
                    .build();
        };

        // A new client is built for each download instead of the shared one, so cancelCalls cannot
        // reach these calls and the progress interceptor applies only here.
        new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()
                .newCall(request)
                .enqueue(new Callback()
                {
                    @Override
                    public void onResponse(okhttp3.Call call, Response response)
                    {
                        // A 206 partial response counts as successful, so resumed downloads
                        // continue; any status outside 200 to 299 ends with onError.
                        if (!response.isSuccessful())
                        {
                            // The code is read before close because the response is closed before
                            // the posted Runnable runs.
                            final int code = response.code();
                            response.close();
                            BaseApplication.getHandler().post(() ->
                            {
                                if (listener != null)
                                {
                                    listener.onError(code, "请求失败");
                                }
                            });
                            return;
                        }
                        // This is the length of the remaining range, not the whole file; 0 means
                        // nothing is left, so onFinished is reported without opening the file.
                        final long contentLength = response.body().contentLength();
                        if (contentLength == 0)
                        {
                            BaseApplication.getHandler().post(() ->
                            {
                                if (listener != null)
                                {
                                    listener.onFinished((targetFile.getAbsoluteFile()) + "");
                                }
                            });
                            return;

                        }

                        // onStart gets the full size, remaining length plus offset: 5000 bytes
                        // remaining after offset 1000 gives 6000.
                        BaseApplication.getHandler().post(() ->
                        {
                            if (listener != null)
                            {
                                listener.onStart(contentLength + offset);
                            }
                        });
                        final int BUFFER = 2048;
                        byte data[] = new byte[BUFFER];
                        InputStream in = null;
                        RandomAccessFile out = null;
                        BufferedInputStream bin = null;
                        try
                        {
                            in = response.body().byteStream();
                            bin = new BufferedInputStream(in);

                            // "rwd" writes file content to storage synchronously, and seeking to
                            // offset writes the new bytes after the part already on disk without
                            // truncating it.
                            out = new RandomAccessFile(targetFile, "rwd");
                            out.seek(offset);
                            int len = -1;
                            // bin reads from ProgressResponseBody's source, so each buffer fill
                            // also posts a progress update.
                            while ((len = bin.read(data)) != -1)
                            {
                                out.write(data, 0, len);
                            }

                            BaseApplication.getHandler().post(() ->
                            {
                                if (listener != null)
                                {
                                    listener.onFinished((targetFile.getAbsoluteFile()) + "");
                                }
                            });


                        }
                        catch (Exception ex)
                        {
                            // Any exception while reading or writing is reported once through
                            // onException with its message, and no onFinished follows.
                            ex.printStackTrace();
                            final Exception exception = ex;
                            BaseApplication.getHandler().post(() ->
                            {
                                if (listener != null)
                                    listener.onException(exception.getMessage());
                            });
                        }
                        finally
                        {
                            try
                            {
                                if (in != null)
                                {
                                    in.close();
                                }
                                if (bin != null)
                                {
                                    bin.close();
                                }
                                if (out != null)
                                {
                                    out.close();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e)
                    {
                        // This failure calls onError directly on OkHttp's callback thread rather
                        // than posting to the handler, and uses code 0 since no HTTP status
                        // exists.
                        if (listener != null)
                        {
                            listener.onError(0, "请求失败");
                        }
                    }
                });
    }

    /**
     * Key and value pair built by toParams; the builders above read its package-private fields
     * directly.
     */
    public static class Param
    {

        public Param(String key, String value)
        {
            this.key = key;
            this.value = value;
        }
        String key;
        String value;
    }
}
