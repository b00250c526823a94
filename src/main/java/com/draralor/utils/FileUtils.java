/*
 * Helpers for files on Android: closing streams quietly, copying streams and files, putting text
 * lines into a RandomAccessFile and reading it back line by line, reading a byte block, hashing a
 * file with MD5, formatting sizes, and finding directories and temp paths. Most I/O errors are
 * printed and swallowed, so callers see null, an empty string or no effect rather than an
 * exception. External paths are the storage root plus one of the vita/ subpaths and are built only
 * when external storage is mounted. When it is not, the plain external lookups return null or an
 * empty string.
 */
package com.draralor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
	public static final String EX_SYNC_DATA = "vita/syncData/";
	public static final String EX_UPLOAD = "vita/upload/";
	public static final String EX_DOWNLOAD = "vita/download/";
	public static final String EX_CACHE = "vita/cache/";
	public static final String EX_MEASURE = "vita/measure/";

	/**
	 * 关闭流
	 */
	public static void close(Closeable closeable) {
		// Ignores null and only prints a failing close, so it can be called in finally blocks on
		// streams that may never have been opened.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建目录
	 * 
	 * @return 目录
	 */
	public static File makeDirs(File dir) {
		// mkdirs also creates any missing parents; the same File is returned whether or not
		// creation succeeded.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 保存图片文件
	 * 
	 * @param bitmap 保存的图片
	 * @param filePath 保存路径
	 * @param pictureName 图片名称
	 */
	public static void saveBitmap(Bitmap bitmap, String filePath,
			String pictureName) {
		try {
			// 文件目录不存在，创建目录
			File filedir = new File(filePath);
			if (!filedir.exists()) {
				filedir.mkdirs();
			}
			File file = new File(filePath, pictureName);

			// A directory at that name is not deleted, since isFile is false for it; opening the
			// stream then fails and the error is printed.
			if (file.isFile()) {
				// 文件已存在，删除文件
				file.delete();
				file = new File(filePath, pictureName);
			}
			// Writes lossless PNG, for which Bitmap.compress ignores the quality value.
			FileOutputStream fos = new FileOutputStream(file);
			// 压缩100%
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(String from, String to) {
		int byteRead = 0; // 读取的字节数

		InputStream in = null;
		OutputStream out = null;

		try {
			// Does nothing when the source path does not exist; an existing target is overwritten.
			// After the explicit closes, the second close in finally has no effect on these file
			// streams.
			if (new File(from).exists()) {
				in = new FileInputStream(from);
				out = new FileOutputStream(to);

				byte[] buffer = new byte[1024];

				// Copies in 1 KB chunks, writing only the bytes that each read returned.
				while ((byteRead = in.read(buffer)) != -1) {
					out.write(buffer, 0, byteRead);
				}

				in.close();
				out.close();
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		} finally {
			close(in);
			close(out);
		}

	}

	/**
	 * 在文件开头插入一行
	 */
	public static void intertFirstLine(RandomAccessFile file, String content) {
		// Saves the whole file to a temp file, writes content plus a newline at offset 0, then
		// writes the saved bytes back after it. The file grows by the line's UTF-8 length, and the
		// temp file is deleted in finally.
		File temp = null;
		FileOutputStream tempFos = null;
		FileInputStream tempIn = null;
		try {
			temp = File.createTempFile("tmp", null);
			tempFos = new FileOutputStream(temp);
			// Reads from the start wherever the caller left the file pointer.
			file.seek(0);
			byte[] bytes = new byte[2048];
			int length = 0;
			while ((length = file.read(bytes)) > 0) {
				tempFos.write(bytes, 0, length);
			}
			file.seek(0);
			file.write((content + "\n").getBytes("UTF-8"));
			tempIn = new FileInputStream(temp);
			while ((length = tempIn.read(bytes)) > 0) {
				file.write(bytes, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(tempIn);
			close(tempFos);
			if (temp != null) {
				temp.delete();
			}
		}
	}

	/**
	 * 追加
	 */
	public static void appendLine(RandomAccessFile file, String content) {
		if (file == null) {
			return;
		}
		try {
			// Seeking to the current length makes the write an append, whatever pointer earlier
			// reads left behind.
			file.seek(file.length());
			// The line is written in UTF-8, as intertFirstLine writes. readLine in firstLine and
			// nextLine reads one byte per char.
			file.write((content + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得第一行
	 */
	public String firstLine(RandomAccessFile file) {
		// This is an instance method, unlike most methods here. It resets the pointer to 0 and
		// reads one line, so call it before nextLine to read from the top; it returns null for an
		// empty file or on an error.
		try {
			if (file != null) {
				file.seek(0);
				return file.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取下一行
	 */
	public String nextLine(RandomAccessFile file) {
		try {
			// Continues from the current pointer and returns null once the pointer reaches the
			// file length, which ends a read loop.
			if (file != null && file.getFilePointer() < file.length()) {
				return file.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 文件拷贝流
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		// Closes both streams in finally even on success, so the caller must not use them
		// afterwards. If either argument is null, the method returns without closing the other.
		if (is == null || os == null) {
			return;
		}
		try {
			byte[] buf = new byte[2048];
			int l = 0;
			while ((l = is.read(buf)) != -1) {
				os.write(buf, 0, l);
			}
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
				os.close();
			} catch (IOException e) {
			}
		}

	}

	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(long fileSize) {
		// Divides by 1024 with integer division until the value is under 1024 and picks the
		// matching unit, so fractions are dropped: 1536 gives 1KB, 1048576 gives 1M and 1023 gives
		// 1023B.
		String fileSizeString = "";

		long k = 1024;

		String[] fs = { "B", "KB", "M", "G", "T", "P" };
		int i = 0;

		while (true) {

			if (fileSize >= k) {
				fileSize = fileSize / k;
				i++;
			} else {
				break;
			}
		}

		fileSizeString = Math.round(fileSize) + fs[i];

		return fileSizeString;
	}

	/**
	 * 从文件指定位置读取一块数据
	 */
	public static byte[] getBlock(long start, File file, int blockSize) {
		// Makes one read of up to blockSize bytes at start. It returns null at end of file or on
		// an I/O error and the full buffer when it filled. Otherwise it returns a copy trimmed to
		// the bytes read: with 100 bytes left and blockSize 1024 that is a 100-byte array.
		byte[] result = new byte[blockSize];

		RandomAccessFile accessFile = null;
		try {
			accessFile = new RandomAccessFile(file, "r");
			accessFile.seek(start);
			int readSize = accessFile.read(result);
			if (readSize == -1) {
				return null;
			} else if (readSize == blockSize) {
				return result;
			} else {
				byte[] tmpByte = new byte[readSize];
				System.arraycopy(result, 0, tmpByte, 0, readSize);
				return tmpByte;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (accessFile != null) {
				try {
					accessFile.close();
				} catch (IOException ex) {
				}
			}
		}
		return null;
	}

	/**
	 * 计算文件md5
	 */
	public static String getFileMD5ByPath(String filePath) {
		FileInputStream in = null;
		try {
			byte[] buffer = new byte[8192];
			int len = 0;
			// Feeds the file through MD5 in 8 KB chunks.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			File f = new File(filePath);
			in = new FileInputStream(f);
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			byte[] input = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < input.length; i++) {
				int val = input[i] & 0xff;
				// toHexString drops leading zeros, so values below 16 get a 0 first to keep two
				// characters per byte, 32 in all. Any failure returns an empty string.
				if (val < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(val));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		return "";
	}

	/**
	 * 获取外部下载文件夹
	 */
	public static File getDownLoadDir() {
		// Returns null when external storage is not mounted, as do the other wrappers of
		// getExternalFileDir.
		return getExternalFileDir(EX_DOWNLOAD);
	}

	/**
	 * 获取外部下载文件夹下的临时文件路径
	 */
	public static String getDownLoadTmpFilePath() {
		// Names the file download plus the current milliseconds and .tmp. Only the directory is
		// created, not the file, and an empty string means external storage is not mounted.
		File tmpFile = getExternalTmpFile(EX_DOWNLOAD, "download");
		if (tmpFile != null) {
			return tmpFile.getAbsolutePath();
		}
		return "";
	}

	/**
	 * 获取外部上传文件夹
	 */
	public static File getUploadDir() {
		return getExternalFileDir(EX_UPLOAD);
	}

	/**
	 * 获取外部同步数据文件夹
	 */
	public static File getSyncDataDir() {
		return getExternalFileDir(EX_SYNC_DATA);
	}

	/**
	 * 获取外部测量记录文件夹
	 */
	public static File getMeasureDir() {
		return getExternalFileDir(EX_MEASURE);
	}

	/**
	 * 获取外部缓存文件
	 */
	public static File getCacheFile(Context ctx) {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// With storage mounted, prefers the app's external cache directory and falls back to
			// vita/cache under the storage root when that is null; otherwise it uses the internal
			// cache directory.
			File file = ctx.getExternalCacheDir();
			if (file == null) {
				file = new File(getExternalFileDirPath(EX_CACHE));
				makeDirs(file);
			}
			return file;
		}
		return ctx.getCacheDir();
	}

	/**
	 * 获取外部存储目录下特定目录
	 */
	public static File getExternalFileDir(String extraDir) {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			String dirPath = Environment
					.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + extraDir;
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return dir;
		}
		return null;
	}

	/**
	 * 获取外部存储目录下特定目录的路径
	 */
	public static String getExternalFileDirPath(String extraDir) {
		// Does the same as getExternalFileDir but returns the path text, or an empty string when
		// storage is not mounted.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			String dirPath = Environment
					.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + extraDir;
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return dirPath;
		}
		return "";
	}

	/**
	 * 获取外部存储目录下特定目录的临时文件路径
	 */
	public static File getExternalTmpFile(String extraDir, String fileNamePre) {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			String dirPath = Environment
					.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + extraDir;
			// Two calls in the same millisecond with the same prefix produce the same path.
			String filePath = dirPath + "/" + fileNamePre +
					System.currentTimeMillis() + ".tmp";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return new File(filePath);
		}
		return null;
	}

	/**
	 * 获取内部存储文件夹
	 */
	public static File getInternalCacheFile(Context ctx) {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
		}
		// Returns the internal cache directory whatever the storage state.
		return ctx.getCacheDir();
	}

	/**
	 * 获取应用外部文件目录下特定目录
	 */
	public static File getInternalFileDir(Context ctx, String extraDir) {
		// getExternalFilesDir can return null when shared storage is unavailable, and that null is
		// passed on to the caller.
		File cacheDir = ctx.getExternalFilesDir(extraDir);
		if (cacheDir != null && !cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	/**
	 * 获取内部存储目录下特定目录的临时文件路径
	 */
	public static File getInternalTmpFile(Context ctx, String extraDir,
			String fileNamePre) {
		// The path is under the internal cache directory.
		String dirPath = ctx.getCacheDir()
				.getAbsolutePath() + "/" + extraDir;
		String filePath = dirPath + "/" + fileNamePre +
				System.currentTimeMillis() + ".tmp";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(filePath);
	}

	/**
	 * 获取内部下载文件夹下的临时文件路径
	 */
	public static String getInternalDownLoadTmpFilePath(Context ctx) {
		// Internal counterpart of getDownLoadTmpFilePath, placed under vita/download in the cache
		// directory.
		File tmpFile = getInternalTmpFile(ctx, EX_DOWNLOAD, "download");
		if (tmpFile != null) {
			return tmpFile.getAbsolutePath();
		}
		return "";
	}

}
