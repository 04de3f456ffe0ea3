/*
 * Reads and writes save files and other byte data, using external storage when the platform
 * prefers it and it is available, and local storage otherwise. Checked files start with a 4-byte
 * big-endian SocoCRC digest of the bytes that follow, written by saveData and saveFile. loadFile
 * and loadGame recompute that digest and reject a mismatch. loadGame and saveData first hand the
 * GameSave to the platform and only touch files when that returns false, serializing through Java
 * object streams. exportZip unpacks an in-memory zip into files under a root path, writing each
 * entry through copyFile.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;
import com.fentera.GameEngine.SocoCRC;
import com.fentera.GameEngine.Util;
import com.fentera.util.lang.Decode;
import com.fentera.util.platform.Platform;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SaveData {
	/** 把读取到数据copy到FileHandle */
	public static void copyFile(InputStream inputStream, FileHandle outputStream) {

		// Copies in 5 KB chunks in append mode, so existing content in the target is kept; errors
		// are printed and the stream is closed in finally.
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(inputStream);
			int bufferLength;
			byte[] buffer = new byte[5 * 1024];
			while ((bufferLength = dis.read(buffer)) != -1) {
				outputStream.writeBytes(buffer, 0, bufferLength, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (dis != null) {
					dis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// 删除资源
	/**
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean delete(String fileName) {
		FileHandle handle = null;
		// Same storage choice as every other method here: external only when preferred and
		// available, else local.
		if (Platform.platform.isPreExtrnal()) {
			if (Gdx.files.isExternalStorageAvailable()) {
				handle = Gdx.files.external(fileName);
			} else {
				handle = Gdx.files.local(fileName);
			}
		} else {
			handle = Gdx.files.local(fileName);
		}

		// Returns false both when the file is absent and when deletion fails.
		if (handle.exists()) {
			return handle.delete();
		}
		return false;
	}

	//导出zip
	public static boolean exportZip(String rootPath, byte[] data) {

		long startTime = System.currentTimeMillis();

		try {
			ZipInputStream Zin = new ZipInputStream(new ByteArrayInputStream(
					data));
			BufferedInputStream Bin = new BufferedInputStream(Zin);

			ZipEntry entry;
			try {
				// Entries are read in order; Bin wraps Zin, so reading it yields the current
				// entry's bytes until -1 marks that entry's end.
				while ((entry = Zin.getNextEntry()) != null) {
					if (entry.isDirectory()) {
						// 目录无需处理
					} else {
						// 跳过指向解压目录之外的条目
						if (("/" + entry.getName().replace('\\', '/') + "/").contains("/../")) {
							continue;
						}

						// Each entry is read byte by byte into memory so its size is known before
						// writing.
						int b;
						ByteArrayOutputStream os = new ByteArrayOutputStream();
						while ((b = Bin.read()) != -1) {
							os.write(b);
						}
						os.close();

						FileHandle file = null;
						if (Platform.platform.isPreExtrnal()) {
							if (Gdx.files.isExternalStorageAvailable()) {
								file = Gdx.files.external(rootPath + "/"
										+ entry.getName());
							} else {
								file = Gdx.files.local(rootPath + "/"
										+ entry.getName());
							}
						} else {
							file = Gdx.files.local(rootPath + "/"
									+ entry.getName());
						}

						// The old file is deleted because copyFile appends.
						if (file.exists()) {
							file.delete();
						}
						copyFile(new ByteArrayInputStream(os.toByteArray()),
								file);
						// A written length that differs from the entry size returns false at once;
						// entries already written stay on disk.
						if (file.length() != os.size()) {
							return false;
						}
						System.out.println(entry.getName() + "解压成功");

					}
				}
				Bin.close();
				Zin.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			long endTime = System.currentTimeMillis();
			System.out.println("耗费时间： " + (endTime - startTime) + " ms");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// 检测对应的文件是否存在及做保存
	/**
	 * 获取本机或SD卡对应的文件是否存在
	 * 
	 * @param filename
	 * @return 文件存在则返回FileHandle,否则返回null
	 */
	public static FileHandle loadFile(String filename) {
		// Returns the handle only if the file exists, otherwise null.
		FileHandle fileHandle = null;

		if (Platform.platform.isPreExtrnal()) {
			if (Gdx.files.isExternalStorageAvailable()) {
				fileHandle = Gdx.files.external(filename);
			} else {
				fileHandle = Gdx.files.local(filename);
			}
		} else {
			fileHandle = Gdx.files.local(filename);
		}

		if (!fileHandle.exists()) {
			// 文件不存在
			System.out.println("fileName = " + filename + "is not exists");
			return null;
		} else {
			return fileHandle;
		}
	}

	// 检测对应的文件是否存在及做保存
	/**
	 * 获取本机或SD卡对应的文件是否存在
	 * 
	 * @param filename
	 * @return 文件存在则返回byte数组,否则返回null
	 */
	public static byte[] loadFile(String filename, boolean inflate) {
		// Validation defaults to on, matching files written by saveFile with a header.
		return loadFile(filename, inflate, true);
	}

	// 检测对应的文件是否存在及做保存
	/**
	 * 获取本机或SD卡对应的文件是否存在
	 * 
	 * @param filename
	 * @return 文件存在则返回byte数组,否则返回null
	 */
	public static byte[] loadFile(String filename, boolean inflate,
			boolean validate) {

		FileHandle fileHandle = null;

		if (Platform.platform.isPreExtrnal()) {
			if (Gdx.files.isExternalStorageAvailable()) {
				fileHandle = Gdx.files.external(filename);
			} else {
				fileHandle = Gdx.files.local(filename);
			}
		} else {
			fileHandle = Gdx.files.local(filename);
		}

		if (!fileHandle.exists()) {
			// 文件不存在
			System.out.println("fileName = " + filename + "is not exists");
			return null;

		} else {

			Log.debug("loadFile=" + fileHandle.file().getAbsolutePath());

			byte[] bs = null;
			try {
				bs = fileHandle.readBytes();

				// The header is rebuilt big-endian, e.g. bytes 12 34 56 78 give 0x12345678, and
				// compared with the digest over everything after offset 4. A file shorter than 4
				// bytes throws, is logged and yields null.
				if (validate) {
					int crcValue = (bs[0] & 0xFF) << 24
							| ((bs[1] & 0xFF) << 16)
							| ((bs[2] & 0xFF) << 8) | (bs[3] & 0xFF);
					byte[] validBs = new byte[bs.length - 4];
					System.arraycopy(bs, 4, validBs, 0, validBs.length);
					SocoCRC crc = new SocoCRC();
					crc.Update(validBs);
					int value = crc.GetDigest();
					if (crcValue != value)
						return null;// 校验失败
					bs = validBs;
				}

				// Inflation runs on the payload after the header is removed.
				if (inflate) {
					Decode decode = new Decode();
					bs = decode.inflate(bs);
				}
				return bs;
			} catch (Exception e) {
				Log.error(e);
			}
			return null;
		}
	}

		/**
		 * The platform's own load is tried first; the file is read only when it returns false.
		 */
		public static void loadGame(GameSave save) {
			boolean loadGameOK = Platform.platform.loadGame(save);
			if (!loadGameOK) {
			FileHandle fileHandle = null;

			if (Platform.platform.isPreExtrnal()) {
				if (Gdx.files.isExternalStorageAvailable()) {
					fileHandle = Gdx.files.external(save.getSaveDataName());
				} else {
					fileHandle = Gdx.files.local(save.getSaveDataName());
				}
			} else {
				fileHandle = Gdx.files.local(save.getSaveDataName());
			}

			if (!fileHandle.exists()) {
				// 文件不存在
			} else {

				Log.debug("loadData=" + fileHandle.file().getAbsolutePath());
				try {
					// Same header check as loadFile, but on a match the object stream reads
					// straight from offset 4 of the original array.
					byte[] bs = fileHandle.readBytes();
					int crcValue = (bs[0] & 0xFF) << 24 | ((bs[1] & 0xFF) << 16)
							| ((bs[2] & 0xFF) << 8) | (bs[3] & 0xFF);
					byte[] validBs = new byte[bs.length - 4];
					System.arraycopy(bs, 4, validBs, 0, validBs.length);
					SocoCRC crc = new SocoCRC();
					crc.Update(validBs);
					int value = crc.GetDigest();
					validBs = null;
					if (crcValue == value) {
						ByteArrayInputStream bais = new ByteArrayInputStream(bs, 4,
								bs.length - 4);
						ObjectInputStream ois = new ObjectInputStream(bais);
						save.loadfile(ois);
						ois.close();
						bais.close();
					} else {
						// A mismatch is thrown so it is logged in the catch below; save.loadfile
						// is not called.
						throw new Exception("crcValue!=value,crcValue=" + crcValue
								+ ",value=" + value);
					}
				} catch (Exception e) {
					Log.error(e);
				}
			}
		}
	}

	/**
	 * 保存当前记录文件
	 * 
	 * @param save
	 *            存档
	 */
	public static void saveData(GameSave save) {

		// When the platform saves the game itself, no file is written.
		boolean saveGameOK = Platform.platform.saveGame(save);
		try {
			if (saveGameOK) {
				return;
			}
			FileHandle handle = null;
			if (Platform.platform.isPreExtrnal()) {
				if (Gdx.files.isExternalStorageAvailable()) {
					handle = Gdx.files.external(save.getSaveDataName());
				} else {
					handle = Gdx.files.local(save.getSaveDataName());
				}
			} else {
				handle = Gdx.files.local(save.getSaveDataName());
			}

			Log.debug("saveData=" + handle.file().getAbsolutePath());

			// The save is serialized into memory first so the checksum covers the whole payload
			// before anything is written.
			ByteArrayOutputStream bops = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bops);
			save.writefile(oos);
			oos.flush();
			byte[] bs = bops.toByteArray();
			bops.close();
			SocoCRC crc = new SocoCRC();

			crc.Update(bs);
			int value = crc.GetDigest();

			// 4字节校验码作为包头
			byte[] result = new byte[bs.length + 4];
			// Writes the digest big-endian, e.g. 0x12345678 becomes 12 34 56 78, the order
			// loadFile and loadGame read back.
			result[0] = (byte) (((value & 0xFF000000) >> 24) & 0xFF);
			result[1] = (byte) (((value & 0x00FF0000) >> 16) & 0xFF);
			result[2] = (byte) (((value & 0x0000FF00) >> 8) & 0xFF);
			result[3] = (byte) (((value & 0x000000FF) >> 0) & 0xFF);
			System.arraycopy(bs, 0, result, 4, bs.length);
			// Overwrites rather than appends, so the header stays at offset 0.
			handle.writeBytes(result, false);

		} catch (Exception e) {
			// Any failure is logged and the game exits.
			Log.error(e);

			Platform.platform.exit();
			Util.exitGame();
		}
	}

	/**
	 * 保存当前记录文件
	 * 
	 * @param filename
	 *            文件名
	 */
	public static void saveFile(String filename, byte[] bs, boolean inflate) {

		try {
			FileHandle handle = null;
			if (Platform.platform.isPreExtrnal()) {
				if (Gdx.files.isExternalStorageAvailable()) {
					handle = Gdx.files.external(filename);
				} else {
					handle = Gdx.files.local(filename);
				}
			} else {
				handle = Gdx.files.local(filename);
			}

			Log.debug("saveData=" + handle.file().getAbsolutePath());
			ByteArrayOutputStream bops = new ByteArrayOutputStream();
			bops.close();

			SocoCRC crc = new SocoCRC();
			crc.Update(bs);
			int value = crc.GetDigest();
			// 4字节校验码作为包头
			byte[] result = new byte[bs.length + 4];
			result[0] = (byte) (((value & 0xFF000000) >> 24) & 0xFF);
			result[1] = (byte) (((value & 0x00FF0000) >> 16) & 0xFF);
			result[2] = (byte) (((value & 0x0000FF00) >> 8) & 0xFF);
			result[3] = (byte) (((value & 0x000000FF) >> 0) & 0xFF);
			System.arraycopy(bs, 0, result, 4, bs.length);
			handle.writeBytes(result, false);
			if (inflate) {
				Decode decode = new Decode();
				decode.inflate(bs);
			}
		} catch (Exception e) {
			Log.error(e);
			Platform.platform.exit();
			Util.exitGame();
		}
	}

	/**
	 * 保存当前记录文件
	 * 
	 * @param filename
	 *            文件名
	 */
	public static void saveFile(String filename, byte[] bs, boolean inflate,
			boolean validate) {

		try {
			FileHandle handle = null;
			if (Platform.platform.isPreExtrnal()) {
				if (Gdx.files.isExternalStorageAvailable()) {
					handle = Gdx.files.external(filename);
				} else {
					handle = Gdx.files.local(filename);
				}
			} else {
				handle = Gdx.files.local(filename);
			}

			Log.debug("saveData=" + handle.file().getAbsolutePath());
			ByteArrayOutputStream bops = new ByteArrayOutputStream();
			bops.close();
			// With validate the file gets the checksum header and must be read with validation on;
			// without it the raw bytes are written and must be read with validation off.
			if (validate) {
				SocoCRC crc = new SocoCRC();
				crc.Update(bs);
				int value = crc.GetDigest();
				// 4字节校验码作为包头
				byte[] result = new byte[bs.length + 4];
				result[0] = (byte) (((value & 0xFF000000) >> 24) & 0xFF);
				result[1] = (byte) (((value & 0x00FF0000) >> 16) & 0xFF);
				result[2] = (byte) (((value & 0x0000FF00) >> 8) & 0xFF);
				result[3] = (byte) (((value & 0x000000FF) >> 0) & 0xFF);
				System.arraycopy(bs, 0, result, 4, bs.length);
				handle.writeBytes(result, false);
			} else {
				handle.writeBytes(bs, false);
			}

		} catch (Exception e) {
			Log.error(e);
			Platform.platform.exit();
			Util.exitGame();
		}
	}
}
