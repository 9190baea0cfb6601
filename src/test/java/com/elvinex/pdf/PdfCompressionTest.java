/*
 * Builds a two-page PDF of random-noise images in today's dated source folder and runs
 * PdfCompression on it by file name. The output in the target folder must open without repair,
 * keep both pages and be under half the source size. A missing file must throw, and the gs command
 * must keep its argument order.
 */
package com.elvinex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Job 7: Ghostscript rewrites a PDF of large images from the source folder into the target folder,
 * and pdfCompression returns once it has, or throws when gs fails.
 */
public class PdfCompressionTest {

	/**
	 * toString throws NullPointerException if the key is absent from pdf-config.
	 */
	static String config(String key) {
		return GetProperties.getPropertiesValue("pdf-config", key).toString();
	}

	@Test
	public void compressesAPdfOfLargeImagesIntoAValidSmallerOne() throws Exception {
		// The source sits in a yyyyMMdd subfolder for today, while the target folder has none, so
		// pdfCompression has to find the input under today's date.
		File source = new File(config("pdf_compression_source_path") + new SimpleDateFormat("yyyyMMdd").format(new Date()), "large.pdf");
		source.getParentFile().mkdirs();
		File target = new File(config("pdf_compression_target_path"), "large.pdf");
		// Removing old output keeps a previous run's file from passing the checks.
		target.delete();
		Document document = new Document(PageSize.A6);
		PdfWriter.getInstance(document, new FileOutputStream(source));
		document.open();
		// The fixed seed gives the same noise on each run. Noise barely compresses, so each page
		// carries 1000 × 1000 × 3 = 3,000,000 raw bytes. Drawn within 200 points, about 360 pixels
		// per inch, that leaves gs room to shrink it.
		Random random = new Random(7);
		for (int page = 0; page < 2; page++) {
			byte[] pixels = new byte[1000 * 1000 * 3];
			random.nextBytes(pixels);
			Image image = Image.getInstance(1000, 1000, 3, 8, pixels);
			image.scaleToFit(200, 200);
			document.add(image);
			document.newPage();
		}
		document.close();

		PdfCompression.pdfCompression("large.pdf");
		PdfReader reader = new PdfReader(target.getPath());
		assertTrue("gs wrote a broken PDF", !reader.isRebuilt());
		assertEquals(2, reader.getNumberOfPages());
		assertTrue(target.length() * 2 < source.length());
		assertThrows(Exception.class, () -> PdfCompression.pdfCompression("无此文件.pdf"));
		// The pattern requires the settings before the output file and the input file last.
		assertTrue(PdfCompression.getCommand("gs", "/ebook", "a.pdf", "b.pdf").matches("gs .*-dPDFSETTINGS=/ebook .*-sOutputFile=b.pdf a.pdf"));
	}
}
