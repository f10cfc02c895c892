/*
 * Wraps another okhttp RequestBody so that writing it reports upload progress: writeTo routes the
 * delegate's bytes through a ProgressSink, which counts them. When at least 300 ms have passed, or
 * when the count reaches the total, the sink updates a Progress with fraction and average speed
 * and notifies either the listener or the HttpManager handler.
 */
package app.request;

import android.os.SystemClock;

import java.io.IOException;

import http.HttpManager;

import logging.ErrorLogger;

import model.Progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 进度处理
 */
public final class ProgressRequestBody<T> extends RequestBody {
    public RequestBody delegate;
    public RequestCallback callback;
    public ProgressListener listener;

    public ProgressRequestBody(RequestBody body, RequestCallback callback) {
        this.delegate = body;
        this.callback = callback;
    }

    @Override
    public long contentLength() {
        // A length the delegate cannot report is logged and returned as -1, which okhttp treats as
        // unknown.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(bufferedSink);
        // The flush pushes bytes still held in the buffer through ProgressSink, so they are sent
        // and counted before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onProgress();
    }

    public final class ProgressSink extends ForwardingSink {
        public Progress progress;

        public ProgressSink(Sink sink) {
            super(sink);
            progress = new Progress();
            // The total is read once, when the sink is created, from the wrapping body's
            // contentLength.
            progress.totalSize = contentLength();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            progress.totalSize = progress.totalSize;
            progress.currentSize += byteCount;
            progress.tempSize += byteCount;
            long curTime = SystemClock.elapsedRealtime();
            //每300毫秒刷新一次数据
            long diffTime = (curTime - progress.lastRefreshTime);
            if (diffTime >= 300 || progress.currentSize == progress.totalSize) {
                //计算上传百分比
                progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
                //计算10次的平均网速
                diffTime = (diffTime == 0 ? 1 : diffTime);
                long speed = progress.tempSize * 1000 / diffTime;
                progress.speedBuffer.add(speed);
                // Only the latest ten samples are kept, and speed is their mean.
                if (progress.speedBuffer.size() > 10) {
                    progress.speedBuffer.remove(0);
                }
                long speedTemp = 0;
                for (Object speedVal : progress.speedBuffer) {
                    speedTemp = (long) ((float) speedTemp + (Long) speedVal);
                }
                progress.speed = speedTemp / progress.speedBuffer.size();
                progress.lastRefreshTime = curTime;
                progress.tempSize = 0;
                if (listener != null) {
                    listener.onProgress();
                } else {
                    //通过 Handler 回调
                    HttpManager.Holder.instance.handler.post(new ProgressRunnable(ProgressRequestBody.this, progress));
                }
            }
        }
    }
}
