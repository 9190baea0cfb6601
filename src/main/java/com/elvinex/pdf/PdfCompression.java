package com.elvinex.pdf;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PdfCompression {
	static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd");
	static String perfix = null;
	static String settingParam = null;
	static String sourcePath = null;
	static String targetPath = null;
	static {
		if(perfix==null){
			// On Windows the Ghostscript executable path comes from config; elsewhere gs must be
			// on the PATH.
			if(System.getProperty("os.name").toUpperCase().contains("WINDOWS")){
				perfix = GetProperties.getPropertiesValue("pdf-config","pdf_compression_path").toString();
			}else{
				perfix = "gs";
			}
		}
		if(settingParam==null){
			settingParam = GetProperties.getPropertiesValue("pdf-config","pdf_compression_param").toString();
		}
		
		if(sourcePath==null){
			sourcePath = GetProperties.getPropertiesValue("pdf-config","pdf_compression_source_path").toString();
			String nowDateStirng = timeFormat.format(new Date());
			// The date folder is fixed when the class loads, so a long-running process keeps using
			// that day's source folder.
			sourcePath = sourcePath+nowDateStirng+"/";
		}
		
		if(targetPath==null){
			targetPath = GetProperties.getPropertiesValue("pdf-config","pdf_compression_target_path").toString();
			File file = new File(targetPath);
			if(!file.isDirectory()){
				file.mkdirs();
			}
		}
		

	}
	
	public static String getCommand(String perfix,String settings,String sourceFilePath,String targetFilePath){
		String command = perfix+" -sDEVICE=pdfwrite -dCompatibilityLevel=1.4 -dPDFSETTINGS="+settings+" -dNOPAUSE -dQUIET -dBATCH -sOutputFile="+targetFilePath+" "+sourceFilePath;
		return command;
	}
	
	/**
	 * 压缩PDF文件大小
	 * @param sourceFileName
	 * @throws Exception 
	 */
	public static void pdfCompression(String sourceFileName) throws Exception{
		//按参数逐个传递，去掉配置值首尾的空格
		String[] command = new String[]{
				perfix.trim(),
				"-sDEVICE=pdfwrite",
				"-dCompatibilityLevel=1.4",
				"-dPDFSETTINGS="+settingParam.trim(),
				"-dNOPAUSE",
				"-dQUIET",
				"-dBATCH",
				"-sOutputFile="+targetPath+sourceFileName,
				"-f",
				sourcePath+sourceFileName
		};
		// Passing an array bypasses the shell, so each element reaches gs as one argument. exec
		// returns once gs starts and does not wait, so the target file may not exist yet when this
		// method returns.
		Runtime.getRuntime().exec(command);
	}
	
	
	public static void main(String[] args) throws InterruptedException, IOException {
		String command = getCommand(perfix, settingParam, sourcePath+"3.pdf", targetPath+"3_.pdf");
		//将command命令的文本串中所有首尾的空格去掉
		command = command.trim();
		// This single-string form splits the command on whitespace, so a path containing spaces
		// becomes several arguments.
		Runtime.getRuntime().exec(command);
	}
}
