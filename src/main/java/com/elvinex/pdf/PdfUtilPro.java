/*
 * Fills a PDF form template with one record's values, optionally stamps a grey centred watermark
 * and Code 128 barcodes over named field areas, flattens the form and returns either the PDF bytes
 * or the name of a file written under a per-day folder. The batch method splits records into
 * groups of oneThreadPdfCount and renders each group on its own pool thread into a shared
 * synchronized byte list. Once every thread arrives at a CyclicBarrier, its action merges all
 * collected documents into one file. Both merge methods copy every page of their inputs with
 * PdfCopy into a new file under pdfMergePath, sized from the first input's first page. Results
 * travel as maps holding resultCode 100 for success or 101 for failure, a resultMsg and a
 * resultData.
 */
package com.elvinex.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.AcroFields.FieldPosition;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PdfUtilPro {

	/**
	 * SimpleDateFormat is not thread-safe and the batch workers format dates concurrently, so each
	 * thread gets its own yyyyMMdd formatter; these 8 characters are also the prefix the merge
	 * methods cut back off file names to find their day folder.
	 */
	static ThreadLocal<SimpleDateFormat> timeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));

	static Log log = LogFactory.getLog(Object.class);
	
	/**
	 * Paths are joined to file and date names by plain string concatenation, so each configured
	 * value must end with a path separator.
	 */
	static String templatePath = null;//模板文件的路径
	static String pdfFinishPath = null;//完成后的PDF文件路径
	static String pdfMergePath = null;//完成后的合并文件路径

	/**
	 * Records handed to each batch worker thread; with 10, a batch of 25 records uses 3 threads
	 * covering indexes 0-9, 10-19 and 20-24.
	 */
	static int oneThreadPdfCount = 10; //一个线程处理PDF的数量

	static {
		// Runs once at class load: each path is read from the pdf-config entries and its directory
		// is created if missing, so later writes need only create the per-day subfolder.
		if (pdfFinishPath == null) {
			pdfFinishPath = GetProperties.getPropertiesValue("pdf-config", "pdf_finish_path").toString();
			File file = new File(pdfFinishPath);
			if (!file.isDirectory()) {
				file.mkdirs();
			}
		}

		if (templatePath == null) {
			templatePath = GetProperties.getPropertiesValue("pdf-config", "template_path").toString();
			File file = new File(templatePath);
			if (!file.isDirectory()) {
				file.mkdirs();
			}
		}

		if (pdfMergePath == null) {
			pdfMergePath = GetProperties.getPropertiesValue("pdf-config", "pdf_merge_path").toString();
			File file = new File(pdfMergePath);
			if (!file.isDirectory()) {
				file.mkdirs();
			}
		}
	}

	/**
	 * Demonstration run that builds 200 records differing only in productName and batch-renders
	 * them with a null bar width, so each bar width is computed from the code length, with bar
	 * height 30 and font size 16.
	 */
	public static void main(String[] args) throws Exception {
		String  templateFileName = "模板十号.pdf";//模版文件名

		long startTime=System.currentTimeMillis();
		List<Map<String, Object>> fileDataListMap = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < 200; i++) {
			Map<String, Object> dataMap =new HashMap<String, Object>();
			dataMap.put("productName", "英国电商专线（深圳）" + "--" + i);
			dataMap.put("country", "GB 英国");
			dataMap.put("form", "sample");
			dataMap.put("shipper", "示例省示例市示例路1号示例物流 跨境第一帅 李明");
			dataMap.put("consignee", "示例省示例市示例路1号示例物流 跨境第一美 王芳");
			dataMap.put("waybillNo", "775825817");
			dataMap.put("channel", "JK7758258");
			dataMap.put("waybillNoBarCode0000", "7758258170010000");
			dataMap.put("waybillNoBarCode", "775825817001");
			dataMap.put("watermarkText", "国际");
			dataMap.put("homeProductName", "精准卡航");
			dataMap.put("productCnname", "FBA空运专线");
			fileDataListMap.add(dataMap);
		}
		Map<String, Object> resultMap = PdfUtilPro.templateBatchToLabelFile(fileDataListMap, templateFileName, null, "30", 16);
		System.out.println("*************结果："+resultMap);

		long endTime=System.currentTimeMillis();
		System.out.println("*****************合并100个PDF程序运行时间："+(endTime-startTime)/1000+"s");
	}

	/**
	 *
	 * @Description: 通过模板和数据生成PDF文件，返回生成的文件名
	 * @param dataMap
	 * @param templateFileName
	 * @return
	 */
	public static Map<String, Object> templateToLabelFile(Map<String, Object> dataMap, String templateFileName){
		// Single-record shortcut that writes a file and returns its name, using bar width 20, bar
		// height 2.5 and font size 12.
		return templateToLabelFile(dataMap, templateFileName, "20", "2.5", 12, false);
	}

	/**
	 *
	 * @Description: 通过模板和数据PDF批量打印返回PDF处理结果
	 * @param dataListMap
	 * @param templateFileName
	 * @return
	 */
	public static Map<String, Object> templateBatchToLabelFile(List<Map<String, Object>> dataListMap, String templateFileName){
		// Batch shortcut using bar width 2.5, bar height 30 and font size 12.
		return templateBatchToLabelFile(dataListMap, templateFileName, "2.5", "30", 12);
	}

	/**
	 *
	 * @Description: 通过模板和数据PDF批量打印返回 PDF处理结果
	 * @param dataListMap 数据列表
	 * @param templateFileName
	 * @param barCodeWidth 条形码单条宽度，为空时按编码长度计算
	 * @param barCodeHeight 条形码高度
	 * @param barCodeFontSize 条形码字体大小
	 * @return
	 */
	public static Map<String, Object> templateBatchToLabelFile(
			final List<Map<String, Object>> dataListMap,
			final String templateFileName,
			final String barCodeWidth,
			final String barCodeHeight,
			final int barCodeFontSize){
		long startTime=System.currentTimeMillis();
		log.info("开始批量打印标签(通过数据和模板)："+dataListMap.size());
		//执行结果
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// Holds the map that finally logs; it stays empty when the method returns early for a
		// missing template or an exception.
		Map<String, Object> tempMap = new HashMap<String, Object>();

		try {
			// Written only by the barrier action and read after the pool has terminated, so it
			// needs no locking; one tripped barrier leaves a single entry.
			final List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>(); //通过各线程生成字节PDF文件，合并后的文件结果
			//通过生成的字节文件集合进行合并处理，先PDF生成，然后在进行合并
			final List<byte[]> fileList = Collections.synchronizedList(new ArrayList<byte[]>()); //通过各线程生成字节PDF文件，合并文件输入文件
			File file = new File(templatePath + templateFileName);
			if (!file.exists()) {
				resultMap.put("resultCode", 101);
				resultMap.put("resultMsg", "当前模板不存在："+templateFileName);
				return resultMap;
			}

			int listSize = dataListMap.size();
			// Ceiling of records over oneThreadPdfCount: 200 records give 20 threads, 25 give 3.
			// An empty list gives 0, which CyclicBarrier rejects with an exception that the catch
			// below turns into result code 101.
			int threadCount = listSize % oneThreadPdfCount == 0 ? (listSize / oneThreadPdfCount) : (listSize / oneThreadPdfCount) + 1; //线程池线程总数
			// A cached pool has no idle thread to reuse here, so every worker gets its own thread
			// and all run at once; this matters because each worker blocks at the barrier until
			// the last one arrives.
			ExecutorService exec = Executors.newCachedThreadPool();
			//所有线程生成完毕后合并文件
			final CyclicBarrier barrier = new CyclicBarrier(threadCount, new Runnable() {
				@Override
				public void run() {
					// The barrier action runs in the last worker to arrive, after every worker has
					// added its documents, so the merge sees the full list.
					log.info("开始合并文件："+fileList.toString()+",数量："+fileList.size());
					if (fileList.size() != 0) {
						Map<String, Object> mergeResultMap = mergePdfFilesObj(fileList);
						log.info("PDF合并完成，结果："+mergeResultMap);
						resultList.add(mergeResultMap);
					} else {
						// When no document was produced, the shared resultMap is reused as the
						// failure result.
						resultMap.put("resultCode", 101);
						resultMap.put("resultMsg", "单个文件生成失败，没有需要合并的文件");
						log.info("PDF合并完成，结果："+resultMap);
						resultList.add(resultMap);
					}
				}
			});
			log.info("当前开启生成PDF线程数量："+threadCount);
			for (int i = 0 ; i < threadCount ; i++) {
				final int threadIndex = i;
				exec.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Worker i covers indexes i*10 to i*10+9; for 25 records, worker 2
							// covers 20-29 but stops at 25. A null record also ends that worker's
							// range early.
							for (int j = threadIndex * oneThreadPdfCount; j < threadIndex * oneThreadPdfCount + oneThreadPdfCount; j++) {
								if (j >= dataListMap.size() || dataListMap.get(j) == null) break;
								// Asks for bytes rather than a file so the merge can read each
								// document from memory.
								Map<String, Object> templateToLabelFileResultMap = templateToLabelFile(dataListMap.get(j), templateFileName, barCodeWidth, barCodeHeight, barCodeFontSize, true);
								if (templateToLabelFileResultMap.get("resultCode").toString().equals("100")) {
									log.info("PDF生成成功："+dataListMap.get(j).get("waybillNo"));
									fileList.add((byte[]) templateToLabelFileResultMap.get("resultData"));
								} else {
									log.error("PDF生成标签失败："+dataListMap.get(j));
								}
							}
							// Every worker must arrive here, even one whose records all failed,
							// for the barrier to trip and run the merge.
							barrier.await();
						}catch (Exception e){
							// Exceptions from rendering or from waiting at the barrier are logged
							// and end this worker.
							log.error("线程执行异常：",e);
							e.printStackTrace();
						}
					}
				});
			}
			// shutdown lets the submitted workers finish; polling isTerminated every 100 ms waits
			// until all have returned, and after a tripped barrier that includes the action
			// storing its result.
			exec.shutdown();
			while (true) {
				if (exec.isTerminated()) {
					break;
				}
				Thread.sleep(100);
			}

			// The single entry is either the merge result, whose resultData is the merged file
			// name, or the no-documents failure map.
			tempMap = resultList.get(0);
			return tempMap;

		}  catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "批量生成PDF文件异常："+e.getMessage());
			return resultMap;
		} finally {
			long endTime=System.currentTimeMillis();
			// Elapsed time is split into whole seconds and leftover milliseconds, so 2345 ms logs
			// as 2秒345毫秒.
			log.info("本次批量合并PDF文件："+dataListMap.size()+"个，耗时："+(endTime-startTime)/1000+"秒"+(endTime-startTime)%1000+"毫秒，结果:"+tempMap);
		}
	}

	/**
	 *
	 * @Description: 通过模板和数据生成PDF，返回字节数组或生成的文件名
	 * @param dataMap
	 * @param templateFileName
	 * @param barCodeWidth
	 * @param barCodeHeight
	 * @param barCodeFontSize
	 * @param isBackByteArray true：返回字节数组，false：返回新文件名称
	 * @return
	 */
	public static Map<String, Object> templateToLabelFile(Map<String, Object> dataMap,
														  String templateFileName,
														  String barCodeWidth,
														  String barCodeHeight,
														  int barCodeFontSize,
														  boolean isBackByteArray) {
		// The stamper writes into an in-memory buffer, which becomes the returned bytes or is
		// copied to a file.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		PdfReader reader = null;
		PdfStamper ps = null;
		OutputStream fos = null;
		ByteArrayOutputStream bos = null;
		try {
			String templatePathFilename = templatePath + templateFileName;
			reader = new PdfReader(templatePathFilename);
			bos = new ByteArrayOutputStream();
			ps = new PdfStamper(reader, bos);

			// STSong-Light with UniGB-UCS2-H is an iText built-in Asian font, used here without
			// embedding; as substitution font it renders Chinese field values, and it also draws
			// the watermark.
			BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
			ArrayList<BaseFont> fontList = new ArrayList<BaseFont>();
			fontList.add(bf);
			AcroFields fields = ps.getAcroFields();
			//设置替代字体
			fields.setSubstitutionFonts(fontList);

			PdfUtilPro.fillData(fields, dataMap);

			//添加水印代码
			if (dataMap.containsKey("watermarkText") && dataMap.get("watermarkText") != null && !String.valueOf(dataMap.get("watermarkText")).trim().equals("")) {

				//=======打水印--开始
				Rectangle rectangle = reader.getPageSize(1);
				// The watermark goes only on page 1, centred on that page's size and beneath the
				// existing content.
				float height = rectangle.getHeight();
				float width = rectangle.getWidth();
				PdfGState gs = new PdfGState();
				gs.setFillOpacity(0.4f); // 设置透明度为0.4
				PdfContentByte under = ps.getUnderContent(1); // 内容下字层

				under.beginText();
				under.setColorFill(BaseColor.GRAY);
				under.setFontAndSize(bf, 40);
				under.setTextMatrix(0, 0);
				// Setting the graphics state inside the text block applies the 0.4 fill opacity to
				// the watermark glyphs.
				under.setGState(gs);
				under.showTextAligned(Element.ALIGN_CENTER, String.valueOf(dataMap.get("watermarkText")).trim(), width / 2, height / 2, 0);
				under.endText();
				//======打水印--结束
				
			}

			//打印条形码
			//WaybillNo 	英文条形码
			String waybillNoBarCode = dataMap.get("waybillNoBarCode") == null ? "" : dataMap.get("waybillNoBarCode").toString().trim();
			// Barcodes are drawn only when the code is non-blank and the template has at least one
			// field named image; one barcode is stamped for each position of that field.
			if (!waybillNoBarCode.equals("") && fields.getFieldPositions("image") != null && fields.getFieldPositions("image").size() > 0) {
				Barcode128  barcode128 = null;
				List<FieldPosition> list=fields.getFieldPositions("image");

				for(FieldPosition item : list) {
					Rectangle signRect = item.position;
					// n is the page count, so each barcode is drawn on the over-content of the
					// last page, at the field's rectangle.
					int n = reader.getNumberOfPages();
					barcode128  = new Barcode128();
					barcode128.setSize(barCodeFontSize);//字体大小
					// Float.valueOf throws on a null or non-numeric height, which ends in the 101
					// result.
					barcode128.setBarHeight(Float.valueOf(barCodeHeight)); //条形码高度
					barcode128.setBaseline(14); //字体于条形码基线的距离
					if (barCodeWidth != null) {
						barcode128.setX(Float.valueOf(barCodeWidth));   //一个条的宽度
					} else {
						//未指定条宽时，按200的标准总宽度和编码长度计算单条宽度
						String fullCode = Barcode128.getRawText(waybillNoBarCode, false);
						int len = fullCode.length();
						// Code 128 uses 11 modules per symbol, with the +2 counting start and
						// check symbols, and the stop pattern adds 2 more modules, so the bars
						// total about 200 units: with len 10, 200/(12*11+2) = 200/134 ≈ 1.49.
						barcode128.setX(200f/(((len + 2) * 11) + 2));     //一个条的宽度
					}
					barcode128.setCode(waybillNoBarCode);
					barcode128.setStartStopText(false);
					barcode128.setExtended(true);//是否转换字符
					barcode128.setTextAlignment(Element.ALIGN_CENTER);//文字居中
					//创建条形码图片
					PdfContentByte cb = ps.getOverContent(n);
					Image  image128 = barcode128.createImageWithBarcode(cb,null, null);
					//定位图片位置
					float x = signRect.getLeft();
					float y = signRect.getBottom();
					image128.setAbsolutePosition(x,y);
					// scaleToFit keeps the aspect ratio, so the image fits inside the field
					// rectangle anchored at its lower-left corner.
					image128.scaleToFit(signRect.getWidth(), signRect.getHeight());
					cb.addImage(image128);
				}
			}

			//WaybillNo 	无空格条形码
			//提取唯一的条形码字段
			String waybillNoBarCode0000 = dataMap.get("waybillNoBarCode0000") == null ? "" : dataMap.get("waybillNoBarCode0000").toString().trim();
			// The same drawing as above, for positions of the image0000 field and with
			// waybillNoBarCode0000 as the code.
			if (!waybillNoBarCode0000.equals("") && fields.getFieldPositions("image0000") != null && fields.getFieldPositions("image0000").size() > 0) {
				Barcode128  barcode128 = null;
				List<FieldPosition> list=fields.getFieldPositions("image0000");

				for(FieldPosition item : list) {
					Rectangle signRect = item.position;
					int n = reader.getNumberOfPages();
					barcode128  = new Barcode128();
					barcode128.setSize(barCodeFontSize);//字体大小
					barcode128.setBarHeight(Float.valueOf(barCodeHeight)); //条形码高度
					barcode128.setBaseline(14); //字体于条形码基线的距离
					if (barCodeWidth != null) {
						barcode128.setX(Float.valueOf(barCodeWidth));   //一个条的宽度
					} else {
						//未指定条宽时，按200的标准总宽度和编码长度计算单条宽度
						String fullCode = Barcode128.getRawText(waybillNoBarCode0000, false);
						int len = fullCode.length();
						barcode128.setX(200f/(((len + 2) * 11) + 2));     //一个条的宽度
					}
					barcode128.setCode(waybillNoBarCode0000);
					barcode128.setStartStopText(false);
					barcode128.setExtended(true);//是否转换字符
					barcode128.setTextAlignment(Element.ALIGN_CENTER);//文字居中
					//创建条形码图片
					PdfContentByte cb = ps.getOverContent(n);
					Image  image128 = barcode128.createImageWithBarcode(cb,null, null);
					//定位图片位置
					float x = signRect.getLeft();
					float y = signRect.getBottom();
					image128.setAbsolutePosition(x,y);
					image128.scaleToFit(signRect.getWidth(), signRect.getHeight());
					cb.addImage(image128);
				}
			}

			// Flattening turns the filled fields into fixed page content; close must come before
			// bos is read, since the stamper writes the final document only when closed.
			ps.setFormFlattening(true);
			ps.close();
			/******************* 创建当天的输出目录 *************************/

			String nowDateString = timeFormat.get().format(new Date()); //获取当天日期
			String newPathName = pdfFinishPath + nowDateString;
			File newPathFile = new File(newPathName);
			// The day folder is created even when bytes are returned and nothing is written.
			if (!newPathFile.isDirectory()) {
				newPathFile.mkdirs();
			}

			/**设置返回结果中的字节流信息，true：是字节流，false：新文件名称*/
			if (isBackByteArray) {
				resultMap.put("resultData", bos.toByteArray());
			} else {
				String newFileName = String.valueOf(new Date().getTime());
				// The name is date, waybillNo, millisecond time and a random UUID, so its first 8
				// characters name the day folder the merge methods look in; a missing waybillNo
				// throws and yields result 101.
				newFileName = nowDateString + dataMap.get("waybillNo").toString() + newFileName + UUID.randomUUID() + ".pdf";
				String newPathFileName = newPathName +"/"+ newFileName;
				fos = new FileOutputStream(newPathFileName);
				fos.write(bos.toByteArray());
				fos.flush();
				fos.close();
				resultMap.put("resultData", newFileName);
			}

			/**提示结果*/
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "生成PDF成功");

		} catch (Exception e) {
			// On failure resultData carries the exception message instead of bytes or a name.
			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "生成PDF异常");
			resultMap.put("resultData", e.getMessage());
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				log.error("关闭流异常");
				// A close failure sets the code to 101 even after a successful render, leaving
				// resultData in place.
				resultMap.put("resultCode", 101);
				resultMap.put("resultMsg", "生成PDF异常，关闭流异常");
			}
		}
		return resultMap;
	}

	/**
	 * 完成模板的填充
	 * @param fields 模板表单域
	 * @param data 填充数据
	 * @throws Exception
	 */
	public static void fillData(AcroFields fields,Map<String, Object> data) throws Exception {
		// Every entry, including keys used only for the watermark or the barcodes, is written as
		// text to the field of the same name; a null value becomes the string "null".
		for (Object key : data.keySet()) {
			String value = String.valueOf(data.get(key));
			fields.setField(String.valueOf(key), value);
		}
	}

	/**
	 * 合并PDF文件
	 * @param fileList 待合并的文件名列表
	 */
	public static Map<String, Object> mergePdfFiles(List<String> fileList){
		// Takes names produced by templateToLabelFile and reads each one from the pdfFinishPath
		// folder named by its first 8 characters.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Document document = null;
		try {
			if (fileList.size() == 0) {
				resultMap.put("resultCode", 101);
				resultMap.put("resultMsg", "单个文件生成失败，没有需要合并的文件");
				return resultMap;
			}

			//生成合并的文件路径和名称
			String nowDateString = timeFormat.get().format(new Date()); //时间前缀
			String newMergePath = pdfMergePath + nowDateString;
			File newPathFile = new File(newMergePath);
			if (!newPathFile.isDirectory()) {
				newPathFile.mkdirs();//创建文件夹时间
			}
			String newFileName = String.valueOf(new Date().getTime());
			// The merged name is the date followed by MD5Util.string2MD5 of the current
			// millisecond time.
			newFileName = nowDateString + MD5Util.string2MD5(newFileName) + ".pdf";
			String newPathFileName = newMergePath +"/"+ newFileName;

			//以第一个文件的页面大小创建文档
			String fileName =fileList.get(0);
			//生成pdf的文件路径为时间
			String filePath = pdfFinishPath + fileList.get(0).substring(0, 8);
			String filePathName = filePath + "/" + fileName;
			PdfReader firstReader = new PdfReader(filePathName);
			// The output document's page size is taken from page 1 of the first file.
			document = new Document(firstReader.getPageSize(1));
			firstReader.close();
			PdfCopy copy = new PdfCopy(document, new FileOutputStream(newPathFileName));
			document.open();

			for (int i = 0; i < fileList.size(); i++) {
				filePath = pdfFinishPath + fileList.get(i).substring(0, 8);
				// 打开需要合并的原文件  
				PdfReader reader = new PdfReader(filePath + "/" + fileList.get(i));
				int n = reader.getNumberOfPages();
				for (int j = 1; j <= n ; j++) {
					document.newPage();
					// 取得每页 
					PdfImportedPage page = copy.getImportedPage(reader, j);
					// 将复制的每页加到新文件中。  
					copy.addPage(page);
				}
				// freeReader writes out what has been copied from this reader and releases it
				// before the reader is closed, so memory does not grow with each input.
				copy.freeReader(reader);
				reader.close();
			}  

			// resultData is the bare merged file name; its folder is pdfMergePath plus the name's
			// first 8 characters.
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "合并文件成功");
			resultMap.put("resultData", newFileName);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "合并文件异常");
		} finally {
			// Closing the document finishes the merged file on disk.
			if (document != null) {
				document.close();
			}
		}
		return resultMap;
	}
	/**
	 * 合并PDF文件
	 * @param listObject 待合并的文件字节数组或文件名列表
	 */
	public static <T> Map<String, Object> mergePdfFilesObj(List<T> listObject){
		// Accepts PDF byte arrays, file names as in mergePdfFiles, or a mix, telling them apart by
		// each element's runtime class name.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Document document = null;
		try {
			//生成合并的文件路径和名称
			String nowDateString = timeFormat.get().format(new Date()); //时间前缀
			String newMergePath = pdfMergePath + nowDateString;
			File newPathFile = new File(newMergePath);
			if (!newPathFile.isDirectory()) {
				newPathFile.mkdirs();//创建文件夹时间
			}
			String newFileName = String.valueOf(new Date().getTime());
			newFileName = nowDateString + MD5Util.string2MD5(newFileName) + ".pdf";
			String newPathFileName = newMergePath +"/"+ newFileName;

			//以第一个文件的页面大小创建文档
			Object fileName =listObject.get(0);
			if (fileName.getClass().getSimpleName().equals("byte[]")) {
				document = new Document(new PdfReader((byte[]) fileName).getPageSize(1));
			} else if(fileName.getClass().getSimpleName().equals("String")) {
				//生成pdf的文件路径为时间
				String filePath = pdfFinishPath + fileName.toString().substring(0, 8);
				String filePathName = filePath + "/" + fileName;
				PdfReader firstReader = new PdfReader(filePathName);
				document = new Document(firstReader.getPageSize(1));
				firstReader.close();
			}
			PdfCopy copy = new PdfCopy(document, new FileOutputStream(newPathFileName));
			document.open();

			for (int i = 0; i < listObject.size(); i++) {

				PdfReader reader = null;
				fileName = listObject.get(i);
				if (fileName.getClass().getSimpleName().equals("byte[]")) {
					// 打开需要合并的原文件
					reader = new PdfReader((byte[]) fileName);
				} else if(fileName.getClass().getSimpleName().equals("String")) {
					String filePath = pdfFinishPath + listObject.get(i).toString().substring(0, 8);
					// 打开需要合并的原文件
					reader = new PdfReader(filePath + "/" + fileName.toString());
				} else {
					// Any element that is neither a byte array nor a String aborts the merge with
					// result 101.
					log.info("未知批量合并文件类型");
					throw new Exception("未知批量合并文件类型");
				}

				int n = reader.getNumberOfPages();
				for (int j = 1; j <= n ; j++) {
					document.newPage();
					// 取得每页
					PdfImportedPage page = copy.getImportedPage(reader, j);
					// 将复制的每页加到新文件中。
					copy.addPage(page);
				}
				copy.freeReader(reader);
				reader.close();
			}

			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "合并文件成功");
			resultMap.put("resultData", newFileName);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "合并文件异常");
		} finally {
			if (document != null) {
				document.close();
			}
		}
		return resultMap;
	}

}
