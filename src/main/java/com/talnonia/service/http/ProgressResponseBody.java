package com.talnonia.service.http;

import com.talnonia.service.base.BaseApplication;

import d.c0;
import d.d0;
import d.v;

import e.c_2;
import e.e_2;
import e.l;

import java.io.IOException;

/**
 * 功能介绍：下载的包装类
 */

public class ProgressResponseBody extends d0
{
    private c0 response;
    private DownloadListener listener;
    /**
     * Bytes already on disk before this response. Adding them to totalRead makes progress cover
     * the whole file when a download resumes.
     */
    private long offset = 0L;

    public ProgressResponseBody(c0 response, long offset, DownloadListener listener)
    {
        this.response = response;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public long g()
    {
        return response.b().g();
    }

    @Override
    public v h()
    {
        return response.b().h();
    }

    @Override
    public e_2 t()
    {
        return l.b(new e.h_2(response.b().t())
        {
            private long totalRead = 0;
            private long contentLength = 1L;

            @Override
            public long a(c_2 sink, long byteCount) throws IOException
            {
                long bytesRead = super.a(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null)
                {
                    // One progress post per read, so the listener runs on the application
                    // handler's thread and never on the reading thread.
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
                listener.onProgress((int) ((totalRead + offset) * 1.0f / contentLength * 100));
            }
        });
    }
}
