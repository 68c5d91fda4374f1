/*
 * Wraps a plain file body and reports progress as OkHttp writes it. A forwarding sink counts the
 * bytes passing through and hands the running total, with the full length, to the observer.
 * contentType and contentLength only delegate to the wrapped body.
 */
package com.welvenix.funopenblindbox.http.call;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A file body that reports the bytes written so far to its upload observer.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final FileUploadObserver<ResponseBody> mObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<ResponseBody> observer) {
        // The media type is fixed as multipart/form-data, whatever the file holds.
        mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mObserver = observer;
    }

    public UploadFileRequestBody(String filePath, FileUploadObserver<ResponseBody> observer) {
        this(new File(filePath), observer);
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // total is read once before writing and is the file length. For example, a 1000-byte file
        // passed down in chunks of 400, 400 and 200 reports 400, 800 and then 1000 against 1000.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count grows only after the underlying write returns, so a write that throws
                // is not reported as progress.
                super.write(source, byteCount);
                written += byteCount;
                // A null observer is allowed; the upload then proceeds without progress calls.
                if (mObserver != null) {
                    mObserver.onProgressChange(written, total);
                }
            }
        });
        mRequestBody.writeTo(counting);
        // The buffered wrapper may still hold the last bytes. Without flush they would not reach
        // sink, and the final progress call would not fire.
        counting.flush();
    }
}
