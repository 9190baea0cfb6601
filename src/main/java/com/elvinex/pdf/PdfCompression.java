package com.elvinex.pdf;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PdfCompression {
	static ThreadLocal<SimpleDateFormat> timeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));
	static String prefix = null;
	static String settingParam = null;
	static String sourcePath = null;
	static String targetPath = null;
	static {
		if(prefix==null){
			// On Windows the Ghostscript executable path comes from config; elsewhere gs must be
			// on the PATH.
			if(System.getProperty("os.name").toUpperCase().contains("WINDOWS")){
				prefix = GetProperties.getPropertiesValue("pdf-config","pdf_compression_path").toString();
			}else{
				prefix = "gs";
			}
		}
		if(settingParam==null){
			settingParam = GetProperties.getPropertiesValue("pdf-config","pdf_compression_param").toString();
		}
		
		if(sourcePath==null){
			// The yyyyMMdd folder is added at each call, so a long-running process follows the date.
			sourcePath = GetProperties.getPropertiesValue("pdf-config","pdf_compression_source_path").toString();
		}
		
		if(targetPath==null){
			targetPath = GetProperties.getPropertiesValue("pdf-config","pdf_compression_target_path").toString();
			File file = new File(targetPath);
			if(!file.isDirectory()){
				file.mkdirs();
			}
		}
		

	}
	
	public static String getCommand(String prefix,String settings,String sourceFilePath,String targetFilePath){
		return prefix+" -sDEVICE=pdfwrite -dCompatibilityLevel=1.4 -dPDFSETTINGS="+settings+" -dNOPAUSE -dQUIET -dBATCH -sOutputFile="+targetFilePath+" "+sourceFilePath;
	}
	
	/**
	 * 压缩PDF文件大小
	 * @param sourceFileName
	 * @throws Exception 
	 */
	public static void pdfCompression(String sourceFileName) throws Exception{
		//按参数逐个传递，去掉配置值首尾的空格
		String[] command = new String[]{
				prefix.trim(),
				"-sDEVICE=pdfwrite",
				"-dCompatibilityLevel=1.4",
				"-dPDFSETTINGS="+settingParam.trim(),
				"-dNOPAUSE",
				"-dQUIET",
				"-dBATCH",
				"-sOutputFile="+targetPath+sourceFileName,
				"-f",
				sourcePath+timeFormat.get().format(new Date())+"/"+sourceFileName
		};
		// Passing an array bypasses the shell, so each element reaches gs as one argument. gs
		// shares this process's streams; the method waits for it and fails on its exit code.
		int exitCode = new ProcessBuilder(command).inheritIO().start().waitFor();
		if(exitCode!=0){
			throw new Exception("PDF压缩失败，gs退出码："+exitCode);
		}
	}
	
	
	public static void main(String[] args) throws InterruptedException, IOException {
		String command = getCommand(prefix, settingParam, sourcePath+timeFormat.get().format(new Date())+"/3.pdf", targetPath+"3_.pdf");
		//将command命令的文本串中所有首尾的空格去掉
		command = command.trim();
		// This single-string form splits the command on whitespace, so a path containing spaces
		// becomes several arguments.
		Runtime.getRuntime().exec(command);
	}
}
