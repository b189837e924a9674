/*
 * Wraps an OkHttp response body so that every read from its source posts a download percentage to
 * a DownloadListener, while length and type come from the wrapped body. offset is the number of
 * bytes already on disk; it is added to both the bytes read and the total, so a resumed download
 * reports progress over the whole file.
 */
package com.talnonia.service.http;

import com.talnonia.service.base.BaseApplication;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;

/**
 * 功能介绍：下载的包装类
 */

public class ProgressResponseBody extends ResponseBody
{
    private Response response;
    private DownloadListener listener;
    private long offset = 0L;

    public ProgressResponseBody(Response response, long offset, DownloadListener listener)
    {
        this.response = response;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public long contentLength()
    {
        return response.body().contentLength();
    }

    @Override
    public MediaType contentType()
    {
        return response.body().contentType();
    }

    @Override
    public BufferedSource source()
    {
        return Okio.buffer(new okio.ForwardingSource(response.body().source())
        {
            private long totalRead = 0;
            // The total is fixed once, when source() is called, as remaining length plus offset.
            private long contentLength = ProgressResponseBody.this.contentLength() + offset;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException
            {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null)
                {
                    // A Runnable is posted on every read, including the final one returning -1, so
                    // the listener can receive the same percentage many times.
                    BaseApplication.getHandler().post(() ->
                            updateProgress()
                    );
                }
                return bytesRead;
            }

            /**
             * 下载进度更新
             */
            private void updateProgress()
            {
                // The ratio is computed in float and truncated: 1000 bytes already on disk plus
                // 2000 read out of 6000 gives 50.
                listener.onProgress((int) ((totalRead + offset) * 1.0f / contentLength * 100));
            }
        });
    }
}
