/*
 * Wraps an OkHttp request body so each write to the network sink is counted, checked for
 * cancellation and turned into a percentage for a progress listener. writeTo puts a CountingSink
 * between the wrapped body and the real sink. Progress is measured against totalSize and offset by
 * oldBytesWritten, so a body that holds one chunk of a larger file reports progress for the whole
 * file.
 */
package com.dorrotro.lib.uploader.http;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * count written bytes
 */
public final class CountingBody extends RequestBody {

    private final long totalSize;//全文件大小
    private final long oldBytesWritten;
    private final RequestBody body;
    private final ProgressListener progress;
    private final CancellationHandler cancellationHandler;

    public CountingBody(RequestBody body, ProgressListener progress, CancellationHandler handler, long oldBytesWritten, long totalSize) {
        this.totalSize = totalSize;
        this.body = body;
        this.progress = progress;
        this.cancellationHandler = handler;
        this.oldBytesWritten = oldBytesWritten;
        LogUtil.v("CountingBody");
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        LogUtil.v("write Buffer contentLength:{} totalSize:{}",contentLength(),totalSize);
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        body.writeTo(bufferedSink);
        // The flush pushes bytes still held in the buffer through CountingSink, so they are
        // counted and reach the real sink before writeTo returns.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private int bytesWritten = 0;
        private int curProgress = -1;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // With neither a handler nor a listener there is nothing to track, so bytes pass
            // straight through uncounted.
            if(cancellationHandler==null && progress==null){
                super.write(source, byteCount);
                return;
            }
            // Cancellation is polled before each write, and the thrown IOException aborts the body
            // write.
            if (cancellationHandler != null && cancellationHandler.isCancelled()) {
                throw new CancellationHandler.CancellationException();
            }
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (progress != null) {
                // Example: 2097152 bytes from earlier chunks plus 1048576 written now, over a
                // total of 4194304, gives 75.
                int percent = (int) ((oldBytesWritten+bytesWritten) * 1F / totalSize * 100F);
                LogUtil.v("progress:{} oldBytesWritten:{} bytesWritten:{} totalSize:{}",(curProgress), oldBytesWritten, bytesWritten, totalSize);
                // curProgress starts at -1, so the first write always reports; after that, only a
                // change in the whole percent fires the listener.
                if (curProgress != percent) {//进度有变动
                    curProgress = percent;
                    progress.onProgress(oldBytesWritten+bytesWritten, totalSize, curProgress);
                }
            }
        }
    }
}
