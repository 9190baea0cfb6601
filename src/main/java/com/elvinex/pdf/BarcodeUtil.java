/*
 * Renders a Code 128 barcode, with its text printed below, into a one-bit PNG at a fixed 300 dpi
 * through Barcode4J. The PNG comes back either as raw bytes or as a Base64 string.
 */
package com.elvinex.pdf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * 条形码生成工具类
 */
public class BarcodeUtil {
	/**
	 * 图片分辨率（dpi）
	 */
	static int dpi = 300;

	/**
	 * 生成Code 128条形码图片，条码下方打印编码文字
	 * @param code 条形码内容
	 * @param barCodeDimension 单条（最窄条）宽度，单位毫米
	 * @param barCodeWidth 条码左右两侧留白宽度，单位毫米，图片宽度随之增减
	 * @param barCodeHeight 条高度（不含文字），单位毫米
	 * @param barCodeFontSize 下方文字字号，单位磅（pt）
	 * @param isBase64 true返回PNG的Base64字符串，false返回PNG的byte[]
	 * @return
	 */
	public static Object generateBarCode128(String code,String barCodeDimension,String barCodeWidth,String barCodeHeight,int barCodeFontSize,boolean isBase64) throws Exception{
		Code128Bean bean = new Code128Bean();
		// Each size string is read as millimetres, so a non-numeric value throws
		// NumberFormatException to the caller.
		bean.setModuleWidth(Double.parseDouble(barCodeDimension));
		bean.doQuietZone(true);
		bean.setQuietZone(Double.parseDouble(barCodeWidth));
		bean.setBarHeight(Double.parseDouble(barCodeHeight));
		// Barcode4J sizes the printed text in millimetres, so the point size is converted first:
		// 12 pt becomes 12 × 25.4 / 72 ≈ 4.23 mm.
		bean.setFontSize(UnitConv.pt2mm(barCodeFontSize));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
		bean.generateBarcode(canvas, code);
		// finish must run before the buffer is read, because it is what encodes the drawn image
		// into the stream as PNG.
		canvas.finish();
		if(isBase64){
			return Base64.getEncoder().encodeToString(out.toByteArray());
		}
		return out.toByteArray();
	}
}
