/*
 * Fills a PDF form template from a key/value map and can overlay Code 128 barcode images, then
 * returns either the stamped bytes or the name of a file written under a per-day folder. A batch
 * splits its input list across pool threads, and each thread renders up to oneThreadPdfCount
 * labels into a shared synchronized list. Once every worker arrives, a CyclicBarrier action merges
 * those bytes into one file under pdfMergePath. Public methods report back through a map that
 * holds resultCode (100 for success, 101 for failure), resultMsg and resultData.
 */
package com.elvinex.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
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

/**
 * 使用通过模板生成PDF工具类
 * 包含功能有：1、通过模板生成标签文件；2、合并生成PDF文件
 * 注意：1、通过模板生成PDF文件时，文件PDF标签字段名不能包含image字符串
 * 2、模板一定为创建完整的PDF文件进行生成
 */
public class PdfUtil {
	/**
	 * 日期格式（生成文件夹）
	 */
	static ThreadLocal<SimpleDateFormat> timeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));
	/**
	 * 日志记录
	 */
	static Log log = LogFactory.getLog(Object.class);	
	/**
	 * 模板文件路径
	 */
	static String templatePath = null;
	/**
	 * PDF生成最终路径
	 */
	static String pdfFinishPath = null;
	/**
	 * PDF合并后生成路径
	 */
	static String pdfMergePath = null;
	/**
	 * 批量生成PDF文件时，单个线程处理PDF数量
	 */
	static int oneThreadPdfCount = 10;
	
	static{
		// Each configured path is joined to names by plain string concatenation, so a value must
		// end with a path separator for the date folders and files to land inside it. A missing
		// key throws during class initialization.
		if(pdfFinishPath==null){
			pdfFinishPath = GetProperties.getPropertiesValue("pdf-config","pdf_finish_path").toString();
		}
		
		if(templatePath==null){
			templatePath = GetProperties.getPropertiesValue("pdf-config","template_path").toString();
		}
		
		if(pdfMergePath==null){
			pdfMergePath = GetProperties.getPropertiesValue("pdf-config","pdf_merge_path").toString();
		}
	}
	
	
	public static void main(String[] args) throws Exception {
		String templateFileName = "模板九号.pdf";
		//模板名称
		long startTime=System.currentTimeMillis();   //获取开始时间
		List<Map<String,Object>> fileDataListMap = new ArrayList<>();
		// With 3 labels per thread, the 17 sample records need 17/3+1 = 6 threads, and the last
		// thread handles only indices 15 and 16.
		oneThreadPdfCount = 3;
		for(int i=0;i<17;i++) {
			Map<String,Object> dataMap = new HashMap<>();
			dataMap.put("productName", "英国电商专线（深圳）--"+i);
			dataMap.put("country", "GB 英国");
			dataMap.put("form", "acme");
			dataMap.put("shipper", "示例市示例区示例路1号示例物流 跨境第一帅 张三");
			dataMap.put("consignee", "示例市示例区示例路1号示例物流 跨境第一美 李四");
			dataMap.put("waybillNo", "775825817");
			dataMap.put("channel", "JK7758258");
			dataMap.put("waybillNoBarCode0000", "7758258170010000");
			
			fileDataListMap.add(dataMap);
		}
		Map<String, Object> resultMap=templateBatchToLabelFile(fileDataListMap,templateFileName,"0.9","20","20",12);
		System.out.println("*************结果："+resultMap);

		long endTime=System.currentTimeMillis();   //获取结束时间
		System.out.println("*****************合并100个PDF程序运行时间："+(endTime-startTime)/1000+"s");    //输出程序运行时间
	}
	
	/**
	 * 根据模板生成pdf标签文件
	 * @param dataMap 数据
	 * @param templateFileName 模板名称
	 * @return
	 */
	public static Map<String,Object> templateToLabelFile(Map<String,Object> dataMap,String templateFileName){
		// Uses fixed barcode settings; false writes the label to disk and returns its file name
		// rather than its bytes.
		return templateToLabelFile(dataMap,templateFileName,"0.5","10","9",12,false);
	}
	
	/**
	 * 直接生成PDF二进制数据，但是在循环内使用
	 * 生成批量合并PDF文件，实际是使用多线程去生成单个PDF二进制文件，使用CyclicBarrier,在合并时使用
	 * @param dataListMap 批量数据
	 * @param templateFileName 模板名称
	 * @return
	 */
	public static Map<String,Object> templateBatchToLabelFile(List<Map<String,Object>> dataListMap,String templateFileName){
		return templateBatchToLabelFile(dataListMap,templateFileName,"0.5","10","9",12);
	}
	
	/**
	 * 直接生成PDF二进制数据，但是在循环内使用
	 * 生成批量合并PDF文件，实际是使用多线程去生成单个PDF二进制文件，使用CyclicBarrier,在合并时使用
	 * @param dataListMap 批量数据
	 * @param templateFileName 模板名称
	 * @param barCodeDimension 条形码比例
	 * @param barCodeWidth 条形码宽
	 * @param barCodeHeight 条形码高
	 * @param barCodeFontSize 下方条形码字号大小
	 * @return
	 */
	public static Map<String,Object> templateBatchToLabelFile(List<Map<String,Object>> dataListMap,String templateFileName,String barCodeDimension,String barCodeWidth,String barCodeHeight,int barCodeFontSize){
		long startTime=System.currentTimeMillis();   //获取开始时间
		log.info("开始批量打印标签(通过数据和模板)："+dataListMap.size());
		Map<String,Object> resultMap = new HashMap<>();
		Map<String,Object> tempMap = new HashMap<>();
		try {
			/**
			 * 若为批量生成，则解析模板，并通过多线程去进行解析
			 */
			List<Map<String,Object>> resultList = new ArrayList<>();
			// Every worker thread writes to this list at the same time, so it must stay
			// synchronized. Merged pages follow the order in which threads add them, which can
			// interleave across threads instead of following dataListMap.
			List<byte[]> fileList = Collections.synchronizedList(new ArrayList<>());
			File file = new File(templatePath+templateFileName);
	    	if(!file.exists()){//判断路面文件不存在时
	    		resultMap.put("resultCode", 101);
	    		resultMap.put("resultMsg", "当前模板不存在："+templateFileName);
	    		return resultMap;
	    	}
		
			int listSize = dataListMap.size();
			// Ceiling division: 17 records at 10 per thread give 2 threads, and 20 records also
			// give 2. An empty list gives 0, the CyclicBarrier constructor then throws
			// IllegalArgumentException, and the outer catch turns that into code 101.
			int threadCount = listSize%oneThreadPdfCount==0?listSize/oneThreadPdfCount:listSize/oneThreadPdfCount+1;
			ExecutorService exec = Executors.newCachedThreadPool();
			// The barrier action runs once, in the last worker that calls await and after every
			// worker has added its bytes, so the merge sees the complete list.
			final CyclicBarrier barrier = new CyclicBarrier(threadCount,new Runnable() {
				@Override
				public void run() {
					log.info("开始合并文件："+fileList.toString()+",数量："+fileList.size());
					if(fileList.size()!=0){
						Map<String,Object> mergeResultMap = mergePdfFilesObj(fileList);
						log.info("PDF合并完成，结果："+mergeResultMap);
						resultList.add(mergeResultMap);
					}else{
						// When no label rendered, the method's own resultMap becomes the failure
						// result and is later returned.
						resultMap.put("resultCode", 101);
			    		resultMap.put("resultMsg", "单个文件生成失败，没有需要合并的文件");
			    		log.info("PDF合并完成，结果："+resultMap);
			    		resultList.add(resultMap);
					}
				}
			});
			log.info("当前开启生成PDF线程数量："+threadCount);
			for (int i = 0; i < threadCount; i++) {
				final int threadIndex = i;
				exec.execute(new Runnable() {
					@Override
					public void run() {
						try {
							/**
							 * 解析当前线程负责的数据
							 */
							for (int j = threadIndex*oneThreadPdfCount; j < threadIndex*oneThreadPdfCount+oneThreadPdfCount; j++) {
								if(j>=dataListMap.size()||dataListMap.get(j)==null){
									break;
								}
								
								// Passing true keeps each label in memory as bytes. A failed label
								// is logged and skipped, so the merge contains only successful
								// labels.
								Map<String,Object> templateToLabelFileResultMap = templateToLabelFile(dataListMap.get(j),templateFileName,barCodeDimension,barCodeWidth,barCodeHeight,barCodeFontSize,true);
								if(templateToLabelFileResultMap.get("resultCode").toString().equals("100")){
									log.info("PDF生成成功："+dataListMap.get(j).get("waybillNo"));
									fileList.add((byte[])templateToLabelFileResultMap.get("resultData"));
								}else{
									log.error("PDF生成标签失败："+dataListMap.get(j));
								}
							}
							// The merge runs only after all threadCount workers reach this call,
							// so every submitted task has to get here.
							barrier.await();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			// After shutdown, no new tasks are accepted; the loop then polls every 100 ms until
			// all workers, and with them the barrier action, have finished.
			exec.shutdown();
			
			while (!exec.isTerminated()) {
				Thread.sleep(100);
			}

			// If the barrier action never ran, resultList is empty, get(0) throws, and the catch
			// reports code 101.
			tempMap = resultList.get(0);
    	}catch (Exception e){
    		e.printStackTrace();
    		resultMap.put("resultCode", 101);
    		resultMap.put("resultMsg", "批量生成PDF文件异常："+e.getMessage());
    		return resultMap;
    	}finally {
    		long endTime=System.currentTimeMillis();   //获取结束时间
    		// Elapsed time is split into whole seconds and leftover milliseconds, so 2345 ms logs
    		// as 2秒345毫秒. On an early return, tempMap is still the empty map.
    		log.info("本次批量合并PDF文件："+dataListMap.size()+"个，耗时："+(endTime-startTime)/1000+"秒"+(endTime-startTime)%1000+"毫秒，结果:"+tempMap);
		}
		return tempMap;
	}
	
	/**
	 * 根据模板生成pdf标签文件
	 * @param dataMap 数据
	 * @param templateFileName 模板名称
	 * @param barCodeDimension 条形码比例
	 * @param barCodeWidth 条形码宽
	 * @param barCodeHeight 条形码高
	 * @param barCodeFontSize 下方条形码字号大小
	 * @param isBackByteArray true批量打印，返回数据为byte[]，否则返回文件名
	 * @return
	 */
	public static Map<String,Object> templateToLabelFile(Map<String,Object> dataMap,String templateFileName,String barCodeDimension,String barCodeWidth,String barCodeHeight,int barCodeFontSize,boolean isBackByteArray){
		Map<String,Object> resultMap = new HashMap<>();
		PdfReader reader = null;
		PdfStamper ps = null;
		OutputStream fos = null;
		ByteArrayOutputStream bos = null;
		
    	try {
    		String templatePathFilename = templatePath+templateFileName;
			// The stamper writes into an in-memory buffer, and the reader must stay open until the
			// stamper is closed below.
			reader = new PdfReader(templatePathFilename);
			bos = new ByteArrayOutputStream();
			ps = new PdfStamper(reader, bos);
			// STSong-Light with UniGB-UCS2-H is set as the substitution font so that field values
			// containing Chinese characters can be drawn.
			BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
			ArrayList<BaseFont> fontList = new ArrayList<BaseFont>();
			fontList.add(bf);
			AcroFields fields = ps.getAcroFields();
			fields.setSubstitutionFonts(fontList);
			
			// Each map entry is tried as a field name, so the barcode keys are also written as
			// text into any same-named fields the template has.
			fillData(fields, dataMap);
			// A barcode is drawn only when the trimmed value is non-blank and the template has at
			// least one widget named image; one barcode image is generated for each such widget.
			String waybillNoBarCode = dataMap.get("waybillNoBarCode")==null?"":dataMap.get("waybillNoBarCode").toString().trim();
			if(!waybillNoBarCode.equals("")&&fields.getFieldPositions("image")!=null&&fields.getFieldPositions("image").size()>0){
				List<AcroFields.FieldPosition> list =fields.getFieldPositions("image");
				for (AcroFields.FieldPosition fieldPosition : list) {
					Rectangle signRect = fieldPosition.position;
					byte[] imageByte = (byte[]) BarcodeUtil.generateBarCode128(waybillNoBarCode, barCodeDimension, barCodeWidth, barCodeHeight, barCodeFontSize, false);
					Image image = Image.getInstance(imageByte);
					int n = reader.getNumberOfPages();//判断加入的位置页数,总是在最后一页
					PdfContentByte over = ps.getOverContent(n);// 获得PDF最项层
					float x = signRect.getLeft();
					float y = signRect.getBottom();
					image.setAbsolutePosition(x, y);// 坐标
					// scaleToFit keeps the aspect ratio: a 400x50 image in a 200x50 box becomes
					// 200x25, anchored at the box's lower-left corner.
					image.scaleToFit(signRect.getWidth(), signRect.getHeight());// 大小
					over.addImage(image);
				}
			}
			// The same overlay is applied for the second barcode value and the image0000 widgets,
			// with the same size settings.
			String waybillNoBarCode0000 = dataMap.get("waybillNoBarCode0000")==null?"":dataMap.get("waybillNoBarCode0000").toString().trim();
			if(!waybillNoBarCode0000.equals("")&&fields.getFieldPositions("image0000")!=null&&fields.getFieldPositions("image0000").size()>0){
				List<AcroFields.FieldPosition> list =fields.getFieldPositions("image0000");
				for (AcroFields.FieldPosition fieldPosition : list) {
					Rectangle signRect = fieldPosition.position;
					byte[] imageByte = (byte[]) BarcodeUtil.generateBarCode128(waybillNoBarCode0000, barCodeDimension, barCodeWidth, barCodeHeight, barCodeFontSize, false);
					Image image = Image.getInstance(imageByte);
					int n = reader.getNumberOfPages();//判断加入的位置页数,总是在最后一页
					PdfContentByte over = ps.getOverContent(n);// 获得PDF最项层
					float x = signRect.getLeft();
					float y = signRect.getBottom();
					image.setAbsolutePosition(x, y);// 坐标
					image.scaleToFit(signRect.getWidth(), signRect.getHeight());// 大小
					over.addImage(image);
				}
			}
			
			// 如果为false那么生成的PDF文件还能编辑，一定要设为true
			ps.setFormFlattening(true);
			// Closing the stamper writes the finished PDF into bos, so the bytes can only be read
			// after this call.
			ps.close();
			String nowDateString = timeFormat.get().format(new Date());
			String newPathName = pdfFinishPath+nowDateString;
			File newPathFile = new File(newPathName);
			if(!newPathFile.isDirectory()){
				newPathFile.mkdirs();
			}
			if(isBackByteArray){
				resultMap.put("resultData", bos.toByteArray());
			}else{
				String newFileName = String.valueOf(new Date().getTime());
				// The name starts with the 8-character yyyyMMdd date, which both merge methods cut
				// off with substring(0,8) to locate the folder. Milliseconds plus a random UUID
				// keep names distinct for the same waybill, and a missing waybillNo throws and
				// yields code 101.
				newFileName = nowDateString+dataMap.get("waybillNo").toString()+newFileName+UUID.randomUUID()+".pdf";
				String newPathFileName = newPathName+"/"+newFileName;
				fos = new FileOutputStream(newPathFileName);
				fos.write(bos.toByteArray());
				fos.flush();
				fos.close();
				resultMap.put("resultData", newFileName);
			}
			// resultCode is stored as an Integer, and the batch code compares its toString with
			// "100".
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "生成PDF成功");
    	}catch (Exception e){
    		e.printStackTrace();
    		resultMap.put("resultCode", 101);
    		resultMap.put("resultMsg", "生成PDF异常");
    		resultMap.put("resultData", e.getMessage());
    		return resultMap;
    	}finally {
    		// Closing a ByteArrayOutputStream has no effect, so only closing the reader can fail
    		// here. That failure overwrites the code and message with 101 but leaves any
    		// resultData set above.
    		try{
    			if(bos!=null){
    				bos.close();
    			}
    			if(reader!=null){
    				reader.close();
    			}
    		}catch (Exception e) {
    			e.printStackTrace();
    			log.error("关闭流异常");
    			resultMap.put("resultCode", 101);
            	resultMap.put("resultMsg", "生成PDF异常，关闭流异常");
			}
    	}
    	return resultMap;
	}

	/**
	 * PDF标签填充值赋值
	 * @param fields
	 * @param data
	 */
	public static void fillData(AcroFields fields, Map<String, Object> data) throws Exception {
		// String.valueOf turns a null value into the text "null", which is then written into the
		// field.
		for (Object key : data.keySet()) {
			String value = String.valueOf(data.get(key));
			fields.setField(String.valueOf(key), value);
		}
	}
	
	/**
	 * 合并PDF文件
	 * @param fileList
	 * @return
	 */
	public static Map<String,Object> mergePdfFiles(List<String> fileList){
		Map<String,Object> resultMap = new HashMap<>();
		Document document = null;
		try {
			// An empty list is rejected before any folder or file is created.
			if(fileList.size()==0){
				resultMap.put("resultCode", 101);
	    		resultMap.put("resultMsg", "单个文件生成失败，没有需要合并的文件");
	    		return resultMap;
			}
			String nowDateString = timeFormat.get().format(new Date());
			String newMergePath = pdfMergePath+nowDateString;
			File newPathFile = new File(newMergePath);
			if(!newPathFile.isDirectory()){
				newPathFile.mkdirs();
			}
			String newFileName = String.valueOf(new Date().getTime());
			// The merged file name is the date plus MD5Util applied to the current millisecond
			// count, placed in pdfMergePath's date folder.
			newFileName = nowDateString+MD5Util.string2MD5(newFileName) + ".pdf";
			String newPathFileName = newMergePath+"/"+newFileName;
			// Inputs are file names from templateToLabelFile, and their first 8 characters give
			// the date folder under pdfFinishPath. Page 1 of the first file sets the page size of
			// the merged document.
			String filePath = pdfFinishPath+fileList.get(0).substring(0,8);
			String filePathName = filePath+"/"+fileList.get(0);
			PdfReader firstReader = new PdfReader(filePathName);
			document = new Document(firstReader.getPageSize(1));
			firstReader.close();
			// PdfCopy writes pages to the output file as they are added, and document.open must be
			// called before the first page.
			PdfCopy copy = new PdfCopy(document, new FileOutputStream(newPathFileName));
			document.open();
			for (int i=0;i<fileList.size();i++){
				filePath = pdfFinishPath+fileList.get(i).substring(0,8);
				PdfReader reader = new PdfReader(filePath+"/"+fileList.get(i));
				int n = reader.getNumberOfPages();
				for (int j=1;j<=n;j++){
					document.newPage();
					PdfImportedPage page = copy.getImportedPage(reader,j);
					copy.addPage(page);
				}
				// freeReader flushes this reader's data to the output and releases it, so memory
				// does not grow with the number of merged files.
				copy.freeReader(reader);
				reader.close();
			}
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "合并文件成功");
			resultMap.put("resultData", newFileName);
		}catch (Exception e){
			e.printStackTrace();
			resultMap.put("resultCode", 101);
    		resultMap.put("resultMsg", "合并文件异常");
    		return resultMap;
		} finally {
			if(document!=null){
				// Closing the document finishes and closes the merged output, even after a
				// failure.
				document.close();
			}
		}
		return resultMap;
	}
	
	/**
	 * 合并PDF文件
	 * @param listObject
	 * @return
	 */
	public static <T> Map<String,Object> mergePdfFilesObj(List<T> listObject){
		Map<String,Object> resultMap = new HashMap<>();
		Document document = null;
		try {
			String nowDateString = timeFormat.get().format(new Date());
			String newMergePath = pdfMergePath+nowDateString;
			File newPathFile = new File(newMergePath);
			if(!newPathFile.isDirectory()){
				newPathFile.mkdirs();
			}
			String newFileName = String.valueOf(new Date().getTime());
			newFileName = nowDateString+MD5Util.string2MD5(newFileName)+ ".pdf";
			String newPathFileName = newMergePath+"/"+newFileName;
			
			//获取原始PDF文件
			T t = listObject.get(0);
			// The element type is chosen by class simple name, which is "byte[]" for a byte array
			// and "String" for a file name. Only the first element sets the page size, and an
			// empty list throws at get(0), which is reported as code 101.
			if(t.getClass().getSimpleName().equals("byte[]")){
				document = new Document(new PdfReader((byte[])t).getPageSize(1));
			}else if(t.getClass().getSimpleName().equals("String")){
				String filePath = pdfFinishPath+t.toString().substring(0,8);
				String filePathName = filePath+"/"+t.toString();
				PdfReader firstReader = new PdfReader(filePathName);
				document = new Document(firstReader.getPageSize(1));
				firstReader.close();
			}
			
			PdfCopy copy = new PdfCopy(document, new FileOutputStream(newPathFileName));
			document.open();
			// Each element is checked again, so a list may mix bytes and names; any other type
			// throws and the caller gets code 101.
			for (int i=0;i<listObject.size();i++){//循环进行合并文件
				t = listObject.get(i);
				PdfReader reader = null;
				if(t.getClass().getSimpleName().equals("byte[]")){
					reader = new PdfReader((byte[])t);
				}else if(t.getClass().getSimpleName().equals("String")){
					String filePath = pdfFinishPath+listObject.get(i).toString().substring(0,8);
					reader = new PdfReader(filePath+"/"+t.toString());
				}else{
					log.info("未知批量合并文件类型");
					throw new Exception("未知批量合并文件类型");
				}
				
				
				
				int n = reader.getNumberOfPages();
				for (int j=1;j<=n;j++){
					document.newPage();
					PdfImportedPage page = copy.getImportedPage(reader,j);
					copy.addPage(page);
				}
				copy.freeReader(reader);
				reader.close();
			}
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "合并文件成功");
			// resultData holds only the file name; the file itself lies in pdfMergePath plus the
			// date folder.
			resultMap.put("resultData", newFileName);
		}catch (Exception e){
			e.printStackTrace();
			resultMap.put("resultCode", 101);
    		resultMap.put("resultMsg", "合并文件异常");
    		return resultMap;
		} finally {
			if(document!=null){
				document.close();
			}
		}
		return resultMap;
	}
}
