package com.library.directed.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Downloads an image over HTTP with the Apache client and decodes it to a Bitmap.
 */
public class BitmapUtils {
	 private static final int IO_BUFFER_SIZE = 8 * 1024;

	  /**
	   * Close the stream
	   * 
	   * @param stream
	   *          - The stream to close.
	   */
	  private static void closeStream(Closeable stream) {
	    // Null-safe. A failed close is only logged, so the second close in getImage's finally
	    // block still runs.
	    if (stream != null) {
	      try {
	        stream.close();
	      } catch (IOException e) {
	    	  e.printStackTrace();
	      }
	    }
	  }

	  /**
	   * Copy all data from a source stream to a destination stream.
	   */
	  private static void copy(InputStream inputStream, OutputStream outputStream)
	      throws IOException {
	    byte[] buffer = new byte[IO_BUFFER_SIZE];
	    int bytesRead;
	    // Only bytesRead bytes are written, so leftover bytes from an earlier, longer read never
	    // reach the output.
	    while ((bytesRead = inputStream.read(buffer)) != -1) {
	      outputStream.write(buffer, 0, bytesRead);
	    }
	  }

	  /**
	   * Download the specified image from the Internet and return the Image
	   * response as a byte array.
	   * 
	   * @param url
	   *          - The URL of the image to download.
	   * @return A byte array of the Image response or <b>NULL</b> if there was an
	   *         error downloading the image.
	   */
	  private byte[] getImage(String url) {

	    byte[] byteArray = null;

	    DefaultHttpClient client = null;
	    
	    HttpResponse response = null;

	    InputStream in = null;        
	    BufferedOutputStream out = null;
	    try {
	      client = new DefaultHttpClient();

	      HttpGet getReq = new HttpGet(url);
	      
	      HttpParams httpParameters = new BasicHttpParams();
	      // Set the timeout in milliseconds until a connection is established.
	      int timeoutConnection = 10000;
	      // 10 s to connect and 10 s per wait for data. A slow but steady download can take longer
	      // in total.
	      HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	      // Set the default socket timeout (SO_TIMEOUT) 
	      // in milliseconds which is the timeout for waiting for data.
	      int timeoutSocket = 10000;
	      HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	      
	      client.setParams(httpParameters);
	      
	      // The body is read whatever the HTTP status. A body that is not an image decodes to null
	      // in loadImage.
	      response = client.execute(getReq);
	      in = new BufferedInputStream(response.getEntity().getContent(), IO_BUFFER_SIZE);
	        
	      final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
	      out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
	      copy(in, out);
	      // Flush before toByteArray, or bytes still held in the buffered stream would be missing.
	      out.flush();

	      byteArray = dataStream.toByteArray();
	      
	    } catch(SocketTimeoutException e){
	    	e.printStackTrace();
	    } catch(UnknownHostException e){
	    	e.printStackTrace();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
	      closeStream(in);
	      closeStream(out);
	      if (client != null) {
	        client.getConnectionManager().shutdown();
	      }
	    }

	    return byteArray;
	  }

	  /**
	   * Download the specified image from the Internet and decode it into a
	   * Bitmap.
	   * 
	   * @param url
	   *          - The URL of the image to download.
	   * @return The decoded bitmap, or <b>NULL</b> if the download or decoding
	   *         failed.
	   */
	  public Bitmap loadImage(String url) {

	    Bitmap bitmap = null;
	    byte[] data = getImage(url);

	    // A null download gives a null result. decodeByteArray also returns null for undecodable
	    // data.
	    if (data != null) {
	      try{
	      bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
	      }catch(NullPointerException e){
	    	  e.printStackTrace();
	      }
	    }

	    if (bitmap != null) {
	      return bitmap;
	    } else {
	      return null;
	    }

	  }

}
