package com.garlavan.util.net.part;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.FilePart;

/**
 * A multipart file part that reports each chunk it writes to its upload listener.
 */
public class HttpClientFilePart extends FilePart {
	private OnUploadListener mListener;

	public HttpClientFilePart(String name, File file) throws FileNotFoundException {
		super(name, file);
	}

	public void setOnUploadListener(OnUploadListener listener) {
		mListener = listener;
	}

	@Override
	protected void sendData(final OutputStream out) throws IOException {
		final long totalSize = lengthOfData();
		super.sendData(new FilterOutputStream(out) {
			private long currentSize = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				currentSize += len;
				if (mListener != null) {
					mListener.onUploadProgress(HttpClientFilePart.this, totalSize, currentSize);
				}
			}
		});
	}

	/**
	 * Told the file's size and how much of it is sent.
	 */
	public interface OnUploadListener {
		void onUploadProgress(HttpClientFilePart sender, long totalSize, long currentSize);
	}
}
