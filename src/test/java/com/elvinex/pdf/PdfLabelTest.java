/*
 * Fills the two shipped templates through PdfUtil and PdfUtilPro with generated label maps. It
 * then reopens each saved file from today's subfolder of the finish or merge path. The checks
 * cover the result code, page count, flattened fields, extracted text and how many image XObjects
 * page 1 draws.
 */
package com.elvinex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;

/**
 * Label jobs 1 to 6: fill the shipped templates, merge, and read the result back with iText.
 */
public class PdfLabelTest {

	/**
	 * Computed once when the class loads, in the same yyyyMMdd form as the subfolders the
	 * utilities save into.
	 */
	static String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
	static String finishPath = GetProperties.getPropertiesValue("pdf-config", "pdf_finish_path").toString();
	static String mergePath = GetProperties.getPropertiesValue("pdf-config", "pdf_merge_path").toString();

	/**
	 * Every label shares the same waybill values, and only productName carries the index, so the
	 * text on a given page can be told apart. The BarCode0000 key is the one the barcode tests
	 * blank or keep.
	 */
	static Map<String, Object> label(int i) {
		Map<String, Object> dataMap = new HashMap<>();
		dataMap.put("productName", "英国电商专线--" + i);
		dataMap.put("country", "GB 英国");
		dataMap.put("form", "acme");
		dataMap.put("shipper", "示例路1号 张三");
		dataMap.put("consignee", "示例路2号 李四");
		dataMap.put("waybillNo", "775825817");
		dataMap.put("channel", "JK7758258");
		dataMap.put("waybillNoBarCode0000", "7758258170010000");
		return dataMap;
	}

	static List<Map<String, Object>> labels(int count) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			list.add(label(i));
		}
		return list;
	}

	/**
	 * The whole result map is the failure message, so an unexpected code shows its text. Comparing
	 * through toString lets either a number or a string 100 pass. The returned name is bare and is
	 * resolved under today's folder.
	 */
	static PdfReader saved(String path, Map<String, Object> result) throws Exception {
		assertEquals(result.toString(), "100", result.get("resultCode").toString());
		String name = result.get("resultData").toString();
		assertTrue(name.startsWith(today));
		return new PdfReader(path + today + "/" + name);
	}

	/**
	 * The simple strategy returns text in content-stream order, not page position. This is why a
	 * leading string proves it was drawn first.
	 */
	static String text(PdfReader reader, int page) throws Exception {
		return PdfTextExtractor.getTextFromPage(reader, page, new SimpleTextExtractionStrategy());
	}

	/** Image XObjects drawn on page 1: the barcodes. */
	static int images(PdfReader reader) {
		// Only the page's own resources are read, so images nested inside form XObjects are not
		// counted. A page with no XObject dictionary counts zero.
		PdfDictionary xobjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		int count = 0;
		for (PdfName key : xobjects == null ? Collections.<PdfName>emptySet() : xobjects.getKeys()) {
			if (PdfName.IMAGE.equals(xobjects.getAsStream(key).getAsName(PdfName.SUBTYPE))) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void pdfUtilSavesOneFlattenedLabelWithItsBarcodes() throws Exception {
		// Adding a second barcode field alongside the BarCode0000 key is why two images are
		// expected.
		Map<String, Object> data = label(7);
		data.put("waybillNoBarCode", "775825817001");
		PdfReader reader = saved(finishPath, PdfUtil.templateToLabelFile(data, "模板九号.pdf"));
		assertEquals(1, reader.getNumberOfPages());
		// No form fields left means the filled template was flattened.
		assertTrue(reader.getAcroFields().getFields().isEmpty());
		String text = text(reader, 1);
		for (String value : new String[] { "英国电商专线--7", "GB 英国", "acme", "示例路1号 张三", "示例路2号 李四", "775825817", "JK7758258" }) {
			assertTrue(value + " in " + text, text.contains(value));
		}
		assertEquals(2, images(reader));
	}

	@Test
	public void pdfUtilDrawsNoBarcodeForABlankCode() throws Exception {
		Map<String, Object> data = label(1);
		// A whitespace-only code must produce no image, and this label has no other barcode field,
		// so the count is zero.
		data.put("waybillNoBarCode0000", "  ");
		// The long overload takes the sizes as strings plus a font size and a bytes flag; false
		// keeps the file-name result that saved expects.
		PdfReader reader = saved(finishPath, PdfUtil.templateToLabelFile(data, "模板九号.pdf", "0.9", "20", "20", 12, false));
		assertEquals(0, images(reader));
	}

	@Test(timeout = 120000)
	public void pdfUtilBatchMergesEveryLabel() throws Exception {
		List<Map<String, Object>> list = labels(23);
		// One label without waybillNo must still become a page instead of failing the batch.
		list.get(5).remove("waybillNo");
		PdfReader reader = saved(mergePath, PdfUtil.templateBatchToLabelFile(list, "模板九号.pdf"));
		assertEquals(23, reader.getNumberOfPages());
		assertTrue(text(reader, 23).contains("英国电商专线--"));
		// Page 1 has only the BarCode0000 field, so one image.
		assertEquals(1, images(reader));
	}

	@Test
	public void aMissingTemplateAnswers101() {
		// Comparing with the int 101 only passes when resultCode is an Integer, because the
		// literal autoboxes and equals does not match a String or Long.
		assertEquals(101, PdfUtil.templateBatchToLabelFile(labels(2), "无此模板.pdf").get("resultCode"));
		assertEquals(101, PdfUtilPro.templateBatchToLabelFile(labels(2), "无此模板.pdf").get("resultCode"));
		assertEquals(101, PdfUtil.templateToLabelFile(label(1), "无此模板.pdf").get("resultCode"));
	}

	@Test
	public void pdfUtilMergesSavedFilesByName() throws Exception {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// Each label is saved under the finish path first; only the returned names are handed
			// to the merge.
			names.add(PdfUtil.templateToLabelFile(label(i), "模板九号.pdf").get("resultData").toString());
		}
		assertEquals(3, saved(mergePath, PdfUtil.mergePdfFiles(names)).getNumberOfPages());
		assertEquals(3, saved(mergePath, PdfUtil.mergePdfFilesObj(names)).getNumberOfPages());
		assertEquals("101", PdfUtil.mergePdfFiles(new ArrayList<String>()).get("resultCode").toString());
		// A list of Integers is neither names nor bytes, so the object merge answers 101.
		assertEquals("101", PdfUtil.mergePdfFilesObj(Arrays.asList(1, 2)).get("resultCode").toString());
	}

	@Test
	public void pdfUtilProDrawsTheWatermarkUnderTheContent() throws Exception {
		Map<String, Object> data = label(3);
		data.put("waybillNoBarCode", "775825817001");
		data.put("watermarkText", "国际");
		data.put("homeProductName", "精准卡航");
		data.put("productCnname", "FBA空运专线");
		PdfReader reader = saved(finishPath, PdfUtilPro.templateToLabelFile(data, "模板十号.pdf"));
		String text = text(reader, 1);
		// The watermark text comes first in content order, so it is painted beneath the template
		// content.
		assertTrue(text, text.startsWith("国际"));
		assertTrue(text, text.contains("精准卡航") && text.contains("FBA空运专线") && text.contains("7758258170010000"));
	}

	@Test(timeout = 120000)
	public void pdfUtilProBatchWithoutBarWidthMergesEveryLabel() throws Exception {
		List<Map<String, Object>> list = labels(12);
		for (Map<String, Object> data : list) {
			data.put("waybillNoBarCode", "775825817001");
		}
		list.get(3).remove("waybillNo");
		// A null first size and the 12 labels all carrying a second barcode must still merge;
		// label 3 also lacks waybillNo.
		PdfReader reader = saved(mergePath, PdfUtilPro.templateBatchToLabelFile(list, "模板十号.pdf", null, "30", 16));
		assertEquals(12, reader.getNumberOfPages());
		assertTrue(text(reader, 12).contains("775825817001"));
	}

	@Test
	public void pdfUtilProMergesNamesAndBytes() throws Exception {
		// The true flag makes resultData the PDF bytes, which mergePdfFilesObj accepts directly;
		// the same bytes twice give two pages.
		Map<String, Object> bytes = PdfUtilPro.templateToLabelFile(label(1), "模板十号.pdf", "2", "30", 12, true);
		String name = PdfUtilPro.templateToLabelFile(label(2), "模板十号.pdf").get("resultData").toString();
		assertEquals(2, saved(mergePath, PdfUtilPro.mergePdfFilesObj(Arrays.asList(bytes.get("resultData"), bytes.get("resultData")))).getNumberOfPages());
		assertEquals(2, saved(mergePath, PdfUtilPro.mergePdfFiles(Arrays.asList(name, name))).getNumberOfPages());
		assertEquals("101", PdfUtilPro.mergePdfFiles(new ArrayList<String>()).get("resultCode").toString());
		// Merging by name must leave the source file in the finish folder.
		assertTrue(new File(finishPath + today + "/" + name).isFile());
	}
}
