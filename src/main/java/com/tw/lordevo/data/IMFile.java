/*
 * Represents a file record and moves its content to and from the server through TWConnection.
 * Inserting runs in order: allocate a location and file code if either is missing, ask the upload
 * status by file code, upload only when the server holds fewer bytes than the file size, then post
 * the record's attributes with action insert. Fetching first selects the record to refresh its
 * fields, then downloads into the cache folder unless the file is already there. The public fields
 * are what DataUtil fills from replies and what getPostAttributes sends.
 */
package com.tw.lordevo.data;

import com.tw.lordevo.service.IStreamProgress;
import com.tw.lordevo.service.TWConnection;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class IMFile extends BaseDataImpl implements IBaseData
{
	private static final long	serialVersionUID	= 1L;

	public int				locId;
	public int				wsId;
	public String			fileCode;
	public String			fileTime;
	public String			fileName;
	public String			refFileCode;
	public int				oldSize;
	public int				newSize;
	public int				isZiped;
	public int				zipSize;				//isZiped?zipSize:oldSize
	public int				height;
	public int				width;
	public int				refHeight;
	public int				refWidth;
	public int				needThumbnail;
	public String 			tmpFile;
	public String 			url;

	@Override
	public void getPostAttributes(TWDataInfo dataInfo, String action) {
		super.getPostAttributes(dataInfo, action);
		HashMap<String, String> attributes = new HashMap<String, String>();
		// Null values mark which fields to send: dataToAttributes fills only keys already present,
		// by lower-cased field name. dataid and parentid are not requested.
		attributes.put("filecode", null);
		attributes.put("locid", null);
		attributes.put("isziped", null);
		attributes.put("zipsize", null);
		attributes.put("oldsize", null);
		attributes.put("filetime", null);
		attributes.put("filename", null);
		attributes.put("needthumbnail", null);
		attributes.put("tmpfile", null);
		attributes.put("url", null);
		attributes.put("reffilecode", null);
		getAttributes(attributes);
		dataInfo.putAll(attributes);
	}

	public boolean doInsert(String fileName) {
		return doInsert(fileName, (IStreamProgress) null);
	}

	public TWDataInfo doInsertIsReturn(String fileName, final TWDataInfo retParm) {
		doInsert(fileName, retParm, (IStreamProgress) null);
		// The same map comes back. After an insert step it holds that reply, or is empty if there
		// was none; otherwise it is left as passed.
		return retParm;
	}

	public void doInsert(String fileName, final TWDataInfo retParm, final IStreamProgress proc) {
		File file = new File(fileName);
		if (!file.exists())
			return;
		int liResult = 1;
		TWConnection conn = new TWConnection();
		TWDataInfo param = new TWDataInfo();
		if (0 == locId || null == fileCode || fileCode.length() < 1) {
			// The digest is sent only in the request; the fileCode field changes only if the
			// allocate reply carries it through setAttributes.
			String fileCode = DataUtil.getMD5(file);
			if (fileCode == null) {
				return;
			}
			param.put("filecode", fileCode);
			TWDataInfo detailsRet = conn.doAction("classid=imfile&action=allocate",param);
			if (detailsRet != null) {
				TWLog.debug("Post result: " + detailsRet);
				this.setAttributes(detailsRet);
			}
		}
				
		if (0 != locId && null != fileCode && fileCode.length() >= 1) {
			this.oldSize = (int) file.length();
			this.isZiped = 0;
			this.zipSize = this.oldSize;
			// Keeps the part after the last '/', e.g. "/sd/pics/a.png" gives "a.png"; a name with
			// no '/' is kept whole.
			this.fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
			param.setString("tmpfilename", fileCode);
			param.setString("locid", String.valueOf(locId));
			TWDataInfo sendInfo = conn.doAction("classid=cpcfile&action=getupstatus", param);
			boolean uploaded = false;
			if (sendInfo != null) {
				this.setAttributes(sendInfo);
				// The upload is skipped when the server's file position already equals the full
				// size, e.g. filepos 2048 for a 2048-byte file.
				uploaded = sendInfo.getInt("filepos") == this.zipSize;
			} else {
				liResult = 0;
			}
			// the file is sent only when the server does not hold all of it yet
			if (liResult == 1 && !uploaded) {
				param.clear();
				// sendInfo is non-null here, since a null status reply set liResult to 0.
				param.put("tmpfilename", sendInfo.get("tmpfilename"));
				param.put("url", sendInfo.get("url"));
				if (proc != null)
					conn.setProgress(proc);
				conn.doUploadFile(fileName, param);
				liResult = conn.Result == 0 ? 1 : 0;
				if (liResult == 0) {
					TWLog.error(conn.Message);
				}
			}
			if (liResult == 1) {
				param.clear();
				getPostAttributes(param, "insert");
				// Caller entries are added after the record's attributes, so a caller key
				// overrides the same key; retParm is then emptied to receive the reply.
				param.putAll(retParm);
				retParm.clear();
				TWDataInfo insertReply = conn.doAction("classid=imfile&action=insert", param);
				if (insertReply != null)
					retParm.putAll(insertReply);
				if (sendInfo != null) {
					sendInfo.clear();
				}
				param.clear();
			}
			return;
		}
		TWLog.debug("IMFile doInsert error: no locId or fileCode.");
	}

	public boolean doInsert(String fileName, IStreamProgress proc) {
		File file = new File(fileName);
		if (!file.exists())
			return false;

		boolean success = true;
		TWConnection conn = new TWConnection();
		TWDataInfo param = new TWDataInfo();
		if (0 == locId || null == fileCode || fileCode.length() < 1) {
			String fileCode = DataUtil.getMD5(file);
			if (fileCode == null) {
				return false;
			}
			param.put("filecode", fileCode);
			TWDataInfo detailsRet = conn.doAction("classid=imfile&action=allocate",param);
			if (detailsRet != null) {
				TWLog.debug("Post result: " + detailsRet);
				this.setAttributes(detailsRet);
			}
		}
		
		boolean hasAllocDone = false;
		if (0 != locId && null != fileCode && fileCode.length() >= 1) {
			this.oldSize = (int) file.length();
			this.isZiped = 0;
			this.zipSize = this.oldSize;
			this.fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
			
			param.setString("tmpfilename", fileCode);
			param.setString("locid", String.valueOf(locId));
			TWDataInfo sendRet = conn.doAction("classid=cpcfile&action=getupstatus", param);
			if (sendRet != null) {
				this.setAttributes(sendRet);
				if (sendRet.getInt("filepos") == this.zipSize) {
					hasAllocDone = true;
				}
			} else {
				success = false;
			}
			// the file is sent only when the server does not hold all of it yet
			if (success && !hasAllocDone) {
				param.clear();					
				param.put("tmpfilename", sendRet.get("tmpfilename"));
				param.put("url", sendRet.get("url"));
				if (proc != null)
					conn.setProgress(proc);
				conn.doUploadFile(fileName, param);
				
				success = conn.Result == 0 ? true : false;
				if (!success) {
					TWLog.error(conn.Message);
				}
			}
			
			if (success) {
				param.clear();
				getPostAttributes(param, "insert");
				TWDataInfo insertRet = conn.doAction("classid=imfile&action=insert", param);
				if (insertRet != null) {
					TWLog.debug("Get: " + insertRet);
					setAttributes(insertRet);
				} else if (!hasAllocDone)
					success = false;
			}
			return success;
		}

		TWLog.debug("IMFile doInsert error: no locId or fileCode.");
		return false;
	}

	public String getFile(IStreamProgress proc) {
		String file = null;
		boolean success = true;
		TWConnection conn = new TWConnection();
		TWDataInfo param = new TWDataInfo();
		getPostAttributes(param, "select");
		TWDataInfo detailsRet = conn.doAction("classid=imfile&action=select",param);
		if (detailsRet != null) {
			setAttributes(detailsRet);
		} else {
			success = false;
		}

		if (success) {
			String cachePath = TWService.getInstance().getConfig().getCachePath();
			// For example, cache path "/c/", file code "ab" and name "x.png" give "/c/imabx.png".
			file = String.format("%sim%s%s", cachePath, fileCode, fileName);
			File fileObj = new File(file);
			// For a cache path ending in a separator, the parent of "<cache>im" is the cache
			// folder itself. A name with ".." segments whose canonical path leaves that folder is
			// refused.
			if (!isInFolder(new File(cachePath + "im").getAbsoluteFile().getParentFile(), fileObj)) {
				TWLog.error("IMFile getFile error: invalid file name " + file);
				return null;
			}
			if (!fileObj.exists()) {
				param.clear();
				getPostAttributes(param, "select");
				// The download asks by the tmpFile value, which the select reply may have set
				// through setAttributes.
				param.setString("tmpfilename", tmpFile);
				if (proc != null)
					conn.setProgress(proc);
				conn.doDownloadFile(file, param);
			}
		}
		return file;
	}

	public String getFile() {
		return null;
	}

	private static boolean isInFolder(File folder, File file) {
		if (folder == null)
			return false;
		try {
			String base = folder.getCanonicalPath();
			// The trailing separator stops a sibling such as "/c2/x" from matching folder "/c".
			if (!base.endsWith(File.separator))
				base = base + File.separator;
			return file.getAbsoluteFile().getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
