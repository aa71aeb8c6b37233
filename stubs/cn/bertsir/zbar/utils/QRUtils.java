/* Stand-in for the zbar library's QR encoder, which no registry serves. */
package cn.bertsir.zbar.utils;

import android.graphics.*;
import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRUtils {
	public static QRUtils getInstance() {
		return new QRUtils();
	}

	public Bitmap createQRCode(String text, int width, int height) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
			int[] pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = matrix.get(i % width, i / width) ? Color.BLACK : Color.WHITE;
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}
}
