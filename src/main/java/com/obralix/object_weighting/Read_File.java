package com.obralix.object_weighting;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class Read_File {
	private Context context;

	public Read_File(Context context) {
		this.context = context;
	}

	/**
	 * Returns the whole text of the asset file, or an empty string when it can not be read.
	 */
	public String LoadData(String file) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			InputStream stream = context.getAssets().open(file);
			byte[] buffer = new byte[4096];
			int read;
			while ((read = stream.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
