/*
 * Inflates a whole in-memory zlib stream into a byte array, 4096 bytes at a time, and ends the
 * Inflater once the stream is finished.
 */
package com.fentera.util.lang;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Unpacks zlib-compressed data files.
 */
public class Decode {
	public byte[] inflate(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buffer = new byte[4096];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// A zero count while input or a dictionary is still needed means the data ran out;
			// without this the loop would never end.
			if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("truncated data");
			}
			out.write(buffer, 0, count);
		}
		inflater.end();
		return out.toByteArray();
	}
}
