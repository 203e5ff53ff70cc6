package com.garberia.TestsProceduresEn.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	/**
	 * Posts to the escaped url and returns the response body, or null when the server cannot be
	 * reached or answers other than 200.
	 */
	public static String queryStringForPost(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(DataUtil.stringFormat(url)).openConnection();
			connection.setRequestMethod("POST");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder result = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				result.append(line);
			}
			reader.close();
			return result.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
