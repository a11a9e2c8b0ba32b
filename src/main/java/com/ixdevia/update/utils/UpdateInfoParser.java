/*
 * Turns the raw bytes of an update feed into an UpdateInfo: the whole stream is read into memory,
 * decoded as a string, parsed as one JSON object and copied key by key into setters.
 */
package com.ixdevia.update.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixdevia.update.model.UpdateInfo;

/**
 * parse a inputstream for the update information
 *
 * 
 */
public class UpdateInfoParser {
	/**
	 * Returns null only for a null stream, as UrlStreamFetcher gives on failure; otherwise it
	 * either returns a full object or throws.
	 */
	public static UpdateInfo parseUpdateInfo (InputStream inputStream) throws IOException, JSONException {
		if (inputStream == null) {

			return null;
		} else {
			//parse bytes to jsonObject
			byte[] byteArray = readBytes(inputStream);
			// Decodes with the platform default charset.
			String jsonString = new String(byteArray);
			inputStream.close();
			// Throws JSONException if the text is not a single JSON object.
			JSONObject jsonObject = new JSONObject (jsonString);
			UpdateInfo info =  new UpdateInfo();
			// getString throws for any missing key, so all twelve keys must be present; non-string
			// values are coerced to text.
			info.setApkUrl(jsonObject.getString("apkUrl"));
			info.setAppName(jsonObject.getString("appName")); 
			info.setVersionCode(jsonObject.getString("versionCode"));
			info.setVersionName(jsonObject.getString("versionName"));
			info.setChangeLog(jsonObject.getString("changeLog"));
			info.setUpdateTips(jsonObject.getString("updateTips"));
			info.setForceUpdate(jsonObject.getString("forceUpdate"));
			
			info.setCouponCode(jsonObject.getString("couponCode"));
			
			info.setPromoText(jsonObject.getString("promoText"));
			info.setPromoPackage(jsonObject.getString("promoPackage"));
			info.setPromoVideo(jsonObject.getString("promoVideo"));
			info.setShowAds(jsonObject.getString("showAds"));

			return info;

		}


	}

	/**
	 * convert a inputstream to a byte[]
	 * @param inStream the inputstream
	 * @return the byte[] converted
	 * @throws IOException
	 */
	private static byte[] readBytes(InputStream inStream) throws IOException {
        // Reads 1024-byte chunks until read returns -1, so a 2500-byte body arrives as 1024, 1024
        // and 452 bytes.
        ByteArrayOutputStream outStream   = new ByteArrayOutputStream();   
        byte[] buffer = new byte[1024];   
        int len = -1;   
        while((len = inStream.read(buffer)) != -1){   
            outStream.write(buffer, 0, len);   
        }   
        // The caller's stream is closed here, before the parser closes it again.
        inStream.close();   
        outStream.close();   

        return outStream.toByteArray();	
	}
}
