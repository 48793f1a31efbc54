/*
 * Static helpers for an Android app: measuring and shortening display names by an "ems" width,
 * formatting dates, consultation prices and day counts from string resources, hashing and
 * hex-encoding strings, draining streams, and uploading a downscaled JPEG. calEms and truncByEms
 * apply the same width rule, in which digits and lowercase ASCII letters count as half a unit and
 * every other character as one. getTruncName combines the two to fit "name(pos)" into a width, and
 * getFormateTruncName first splits a ready-made "name(pos)" string apart. Every method is static
 * and no mutable state is shared between calls.
 */
package com.calbevel.doctor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.widget.EditText;

import com.calbevel.image.BitmapUtils;
import com.calbevel.doctor.R;
import com.calbevel.doctor.AppConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Util {
	
	public static final int TRUNC_NAME_LEN_1 = 15;
	public static final int TRUNC_NAME_LEN_2 = 12;
	public static final int TRUNC_NAME_LEN_3 = 10;
	public static final int TRUNC_NAME_LEN_4 = 8;

	/**
	 * Puts the cursor after the last character; nothing happens when getText() returns null.
	 */
	public static void anchorEditText(EditText editText) {
		if (editText.getText() != null)
		{
			int len = editText.getText().length();
			editText.setSelection(len);
		}
	}
	
	/**
	 * Returns the width under the half-unit rule, rounding the half units up: for "Ab1", big=1,
	 * small=1, num=1, so (1+1+1)/2=1 and ems=1+1=2. A null or empty string gives 0.
	 */
	public static int calEms(String string)
	{
		int ems = 0;
		if (!isEmpty(string))
		{
			int big = 0;
			int small = 0;
			int num = 0;
			int other =0;
			char tmp;
			for (int index = 0; index < string.length(); index++)
			{
				tmp = string.charAt(index);
				if (tmp >= '0' && tmp <= '9')
				{
					num++;
				}
				else if (tmp >= 'a' && tmp <= 'z')
				{
					small++;
				}
				else if (tmp >= 'A' && tmp <= 'Z')
				{
					big++;
				}
				else
				{
					other++;
				}
			}
			// digits and lowercase letters count as half an em each
			num = (num + small + 1) / 2;
			ems = big + num + other;
		}
		return ems;
	}
	
	/**
	 * formatIndex is a string resource id whose text is used as the DateFormat pattern for the
	 * given epoch milliseconds.
	 */
	public static String formatTimeByString(Context context, long time, int formatIndex)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
        return DateFormat.format(context.getString(formatIndex), calendar.getTime()).toString();
	}
	
	/**
	 * unitType 0 to 3 picks a unit resource; any other value leaves the unit as an empty string. A
	 * count of 1 selects the shorter resources that take no count argument.
	 */
	public static String getConsultPrice(Context context, double price, int count, int unitType)
	{
		String unit = "";
		switch (unitType)
		{
			case 0:
				unit = context.getString(R.string.consult_unit_0);
				break;
			case 1:
				unit = context.getString(R.string.consult_unit_1);
				break;
			case 2:
				unit = context.getString(R.string.consult_unit_2);
				break;
			case 3:
				unit = context.getString(R.string.consult_unit_3);
				break;
		}
		String priceStr = null;
		// intValue truncates toward zero, so the compare is 0 only for a price with no fraction:
		// 30.0 is passed to the resources as the int 30, while 30.5 stays a double and uses the
		// other two resources.
		int priceInt = Double.valueOf(price).intValue();
		if (Double.compare(price, priceInt) == 0)
		{
			if (count == 1)
			{
				priceStr = context.getString(R.string.consult_price4, priceInt, unit);
			}
			else
			{
				priceStr = context.getString(R.string.consult_price2, priceInt, count, unit);
			}
		}
		else
		{
			if (count == 1)
			{
				priceStr = context.getString(R.string.consult_price3, price, unit);
			}
			else
			{
				priceStr = context.getString(R.string.consult_price, price, count, unit);
			}
		}
		return priceStr;
	}
	
	/**
	 * Produces "day current of total" text, counting partial days as whole ones. It returns an
	 * empty string unless now is after start_time and end_time is not before start_time.
	 */
	public static String getConsultTime(Context context, long start_time, long end_time)
	{
		String timeStr = "";
		long currentTime = System.currentTimeMillis();
		if (currentTime > start_time && end_time >= start_time)
		{
			// Ceiling division by one day: 36 hours elapsed gives 1 full day plus 1 for the
			// remainder, so 2, while exactly 48 hours gives 2 with no extra.
			int current = (int) ((currentTime - start_time) / (24 * 60 * 60 * 1000)) + ((currentTime - start_time) % (24 * 60 * 60 * 1000) == 0 ? 0 : 1);
			int total = (int) ((end_time - start_time) / (24 * 60 * 60 * 1000)) + ((end_time - start_time) % (24 * 60 * 60 * 1000) == 0 ? 0 : 1);
			timeStr = context.getString(R.string.consult_time, current, total);
		}
		return timeStr;
	}
	
	/**
	 * Chooses a pattern by comparing both year and day-of-year against today, yesterday and the
	 * day before, so a Dec 31 time still reads as yesterday on Jan 1. Anything older falls back to
	 * a this-year or other-year pattern.
	 */
	public static String getFormatChatTime(Context context, long time)
	{
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		int yesterdayYear = calendar.get(Calendar.YEAR);
		int yesterday = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		int dayBeforeYesterdayYear = calendar.get(Calendar.YEAR);
		int dayBeforeYesterday = calendar.get(Calendar.DAY_OF_YEAR);
		// The same Calendar, already stepped back two days, is reused to hold the time being
		// formatted.
		calendar.setTimeInMillis(time);
		int formatId;
		if (currentYear == calendar.get(Calendar.YEAR) && currentDay == calendar.get(Calendar.DAY_OF_YEAR))
		{
			formatId = R.string.chat_time_today;
		}
		else if (yesterdayYear == calendar.get(Calendar.YEAR) && yesterday == calendar.get(Calendar.DAY_OF_YEAR))
		{
			formatId = R.string.chat_time_yestoday;
		}
		else if (dayBeforeYesterdayYear == calendar.get(Calendar.YEAR) && dayBeforeYesterday == calendar.get(Calendar.DAY_OF_YEAR))
		{
			formatId = R.string.chat_time_day_before_yestoday;
		}
		else if (currentYear == calendar.get(Calendar.YEAR))
		{
			formatId = R.string.chat_time_this_year;
		}
		else
		{
			formatId = R.string.chat_time_other;
		}
		return DateFormat.format(context.getString(formatId), calendar.getTime()).toString();
	}
	
	/**
	 * Uses one pattern for times in the current year and another for any other year.
	 */
	public static String getFormatTime(Context context, long time)
	{
	    Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (currentYear == calendar.get(Calendar.YEAR))
        {
            return DateFormat.format(context.getString(R.string.time_formate1), calendar.getTime()).toString();
        }
        return DateFormat.format(context.getString(R.string.time_formate2), calendar.getTime()).toString();
	}
	
	/**
	 * Same year test as getFormatTime but with the third and fourth time patterns.
	 */
	public static String getFormatTime2(Context context, long time)
	{
	    Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (currentYear == calendar.get(Calendar.YEAR))
        {
            return DateFormat.format(context.getString(R.string.time_formate3), calendar.getTime()).toString();
        }
        return DateFormat.format(context.getString(R.string.time_formate4), calendar.getTime()).toString();
	}
	
	/**
	 * Splits "Li Ming(Chief)" at the first "(" into "Li Ming" and "Chief", dropping the final ")",
	 * and refits them with getTruncName. An empty input returns null. Text that is too short or
	 * has no closing ")" is returned unchanged.
	 */
	public static String getFormateTruncName(String name, int newlen)
	{
		if (isEmpty(name))
		{
			name = null;
		}
		else if (name.length() > 2 && name.endsWith(")"))
		{
			int startIndex = name.indexOf("(");
			if (startIndex >= 0)
			{
				String first = name.substring(0, startIndex);
				String second = name.substring(startIndex + 1, name.length() - 1);
				// If either part is empty, getTruncName returns only the first part, so "Li()"
				// comes back as "Li".
				name = getTruncName(first, second, newlen);
			}
		}
		return name;
	}
	
	/**
	 * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, or null if either checked
	 * exception occurs.
	 */
	public static String getMD5(String val)
	{
		String md5 = null;
		try
		{
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			byte[] newbyte = md5Digest.digest(val.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder(newbyte.length * 2);
			for (byte b : newbyte)
			{
				// toHexString drops a leading zero, so a byte below 0x10 gets an explicit "0" to
				// keep each byte at two digits.
				if ((b & 0xff) < 0x10)
				{
					builder.append("0");
				}
				builder.append(Integer.toHexString(b & 0xff));
			}
			md5 = builder.toString();
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return md5;
	}
	
	/**
	 * Builds "name(pos)" within newlen ems, adding "..." to any part that was shortened. If either
	 * part is empty it returns name alone. If newlen is 0 or less, or everything already fits,
	 * both parts are kept in full.
	 */
	public static String getTruncName(String name, String pos, int newlen)
	{
		if (!isEmpty(pos) && !isEmpty(name))
		{
			StringBuilder builder = new StringBuilder();
			boolean needReformat = false;
			if (newlen > 0)
			{
				int nameLen = calEms(name);
				int posLen = calEms(pos);
				// The +1 accounts for the parentheses, so the excess is the number of ems that
				// must be removed.
				int poslessLen = nameLen + posLen + 1 - newlen;//总共需要减去的
				if (poslessLen > 0) //需要进行截取
				{
					needReformat = true;
					// When name can lose the whole excess and still keep more than 2 ems, only
					// name is cut. For 10 lowercase letters (5 ems), pos "XY" (2 ems) and newlen
					// 6, the excess is 2, and name is cut to 3 ems, that is 6 letters, giving
					// "abcdef...(XY)".
					if (nameLen > poslessLen + 2)//只截取name
					{
						String truncName = truncByEms(name, nameLen - poslessLen);
						builder.append(truncName);
						if (truncName.length() != name.length())
						{
							builder.append("...");
						}
						if (!isEmpty(pos))
						{
							builder.append("(").append(pos).append(")");
						}
					}
					else
					{
					    // Otherwise name is kept to 2 ems and the rest of the excess comes out of
					    // pos.
					    String truncName = truncByEms(name, 2);
					    builder.append(truncName);
                        if (truncName.length() != name.length())
                        {
                            builder.append("...");
                        }
                        // Name gave up nameLen-2 ems, so pos must lose excess+2-nameLen. For "AB",
                        // "CDEFG" and newlen 5, the excess is 3, pos loses 3 and the result is
                        // "AB(CD...)".
                        poslessLen += 2;
						int needLessPostLen = poslessLen - nameLen;//需要减去的pos的ems
						if (!isEmpty(pos))
						{
							String truncPos = truncByEms(pos, posLen - needLessPostLen);
							builder.append("(").append(truncPos);
							if (truncPos.length() != pos.length())
							{
								builder.append("...");
							}
							builder.append(")");
						}
					}
				}
			}
			if (!needReformat)
			{
				builder.append(name);
				if (!isEmpty(pos))
				{
					builder.append("(").append(pos).append(")");
				}
			}
			return builder.toString();
		}
		return name;
	}
	
	/**
	 * True for null or for a string of length zero.
	 */
	public static boolean isEmpty(String val)
	{
		boolean empty = false;
		if (val == null || val.length() <= 0)
		{
			empty = true;
		}
		return empty;
	}
	
	/**
	 * False for directories and for paths that do not exist.
	 */
	public static boolean isFile(String path)
	{
		File f = new File(path);
		if(f.exists() && f.isFile())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Case-sensitive prefix test on the scheme only.
	 */
	public static boolean isNetImg(String fileName)
	{
		if (fileName.startsWith("http://") || fileName.startsWith("https://"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Rounds up to a power of two by copying the highest set bit of n-1 into every lower bit: 5
	 * becomes 4 (100), then 111 (7), and the result is 8. An exact power stays the same, since 8
	 * becomes 7 and then 8 again. The 1<<30 bound keeps the result positive.
	 */
	public static int nextPowerOf2(int n)
	{
		if (n <= 0 || n > (1 << 30))
		{
			throw new IllegalArgumentException("n is invalid: " + n);
		}
		n--;
		n |= n >> 16;
		n |= n >> 8;
		n |= n >> 4;
		n |= n >> 2;
		n |= n >> 1;
		return n + 1;
	}
	
	/**
	 * Starts the output buffer at 8 KB. The stream is closed before this returns.
	 */
	public static byte[] readInputStream(InputStream inputStream)
	{
		return readInputStream(inputStream, 1024 * 8);
	}
	
	/**
	 * Copies until read returns 0 or less and returns all bytes read, or null if any exception
	 * occurs, including a null stream.
	 */
	private static byte[] readInputStream(InputStream inputStream, int minSize)
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream(minSize);
		byte[] buffer = new byte[1024 * 8];
		int nReadLen = 0;
		try
		{
			while ((nReadLen = inputStream.read(buffer, 0, buffer.length)) > 0)
			{
				os.write(buffer, 0, nReadLen);
			}
			return os.toByteArray();
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (Exception e)
				{
				}
				try
				{
					os.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Renders each UTF-16 code unit as "u" plus four hex digits and a space. The final toUpperCase
	 * also turns every "u" into "U". Returns null if the charset is unsupported.
	 */
	public static String string2Unicode(String string)
	{
		String result = null;
		try
		{
			StringBuffer sb = new StringBuffer("");
			byte[] bytes = string.getBytes("unicode");
			// The loop starts at index 2 to skip the two-byte byte order mark the encoder writes
			// first, and i < length-1 keeps bytes[i+1] in range.
			for (int i = 2; i < bytes.length - 1; i += 2)
			{
				sb.append("u");

				String str = Integer.toHexString(bytes[i] & 0xff);

				for (int j = str.length(); j < 2; j++)
				{
					sb.append("0");
				}
				String str2 = Integer.toHexString(bytes[i + 1] & 0xff);
				sb.append(str);
				for (int j = str2.length(); j < 2; j++)
				{
					sb.append("0");
				}
				sb.append(str2);
				sb.append(" ");
			}
			result = sb.toString().toUpperCase();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the longest prefix whose width under the calEms rule is at most newlen, cutting at
	 * the first character that would exceed it. Half units round up, so a single lowercase letter
	 * with newlen 0 already overflows and gives "". A null name is returned as null.
	 */
	public static String truncByEms(String name, int newlen)
	{
		if (name != null)
		{
			int big = 0;
			int small = 0;
			int num = 0;
			int other =0;
			char tmp;
			for (int index = 0; index < name.length(); index++)
			{
				tmp = name.charAt(index);
				if (tmp >= '0' && tmp <= '9')
				{
					num++;
				}
				else if (tmp >= 'a' && tmp <= 'z')
				{
					small++;
				}
				else if (tmp >= 'A' && tmp <= 'Z')
				{
					big++;
				}
				else
				{
					other++;
				}
				if ((num + small + 1) / 2 + big + other > newlen)
				{
					name = name.substring(0, index);
					break;
				}
			}
		}
		return name;
	}
	
	/**
	 * Uses 1 as the imgtype query value.
	 */
	public static String uploadImg(String filepath)
	{
		return uploadImg(filepath, 1);
	}
	
	/**
	 * Synchronously decodes the file at a reduced size, applies the rotation from BitmapUtils,
	 * re-encodes it as JPEG at quality 80, and POSTs it as multipart part "file". It returns the
	 * "url" field of the JSON reply, or null on a null path, a decode or compress failure, a
	 * non-200 status, or any exception.
	 */
	public static String uploadImg(String filepath, int img_type)
	{
		 if (filepath == null)
		  {
		       return null;
		  }
		  HttpClient httpclient = new DefaultHttpClient();
		  String urlstr = AppConfig.serverUrl("https://c.upload.example/uploadPic?imgtype=" + img_type);
		  String url = new String(urlstr);
		  HttpPost httppost = new HttpPost(url);
		  MultipartEntity mpEntity = new MultipartEntity();
		  ContentBody cbFile;
		  final BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds = true;
		  // With inJustDecodeBounds set, this call only fills outWidth and outHeight so the sample
		  // size can be computed before any pixels are allocated.
		  BitmapFactory.decodeFile(filepath, options);
		  // Calculate inSampleSize
		  options.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight, AppConfig.maxImageSize, -1);
		  // Decode bitmap with inSampleSize set
		  options.inJustDecodeBounds = false;
		  // RGB_565 stores 2 bytes per pixel and has no alpha channel.
		  options.inPreferredConfig = Bitmap.Config.RGB_565;
		  Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
		  if (bitmap == null)
		  {
			  return null;
		  }
		  int degree = BitmapUtils.getImageDegree(filepath);
		  if (degree != 0)
		  {
			  bitmap = BitmapUtils.rotateBitmap(bitmap, degree, true);
		  }
		  ByteArrayOutputStream bos = new ByteArrayOutputStream();
		  if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos))
		  {
			  return null;
		  }
		  byte[] data = bos.toByteArray();
		  
		  // The file path is passed as the part's file name.
		  cbFile = new ByteArrayBody(data, filepath);
		  // The JPEG bytes are already held in data, so the bitmap's pixels can be freed before
		  // the request is sent.
		  bitmap.recycle();
		  mpEntity.addPart("file", cbFile);
		  httppost.setEntity(mpEntity);
		  HttpResponse response;
		  try
		  {
		   response = httpclient.execute(httppost);
		   if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		   {
			  HttpEntity entity = response.getEntity();
	            if (entity != null)
	            {
	            	BufferedReader reader = null;
		                try
		                {
		                    reader = new BufferedReader(new InputStreamReader(entity.getContent(),"UTF-8"), 1024 * 8);
		                    StringBuilder builder = new StringBuilder();
		                    String line = null;
		                    while ((line = reader.readLine()) != null)
		                    {
		                        builder.append(line + "\n");
		                    }
		                    String result = builder.toString();
		                    // strip a leading byte order mark
		                    if (result != null && result.startsWith("\ufeff"))
		                    {
		                    	result = result.substring(1);
		                    }
		                    // The body must be a JSON object with a string "url". A missing key
		                    // throws a JSONException, which is caught, so the method returns null.
		                    JSONObject job = new JSONObject(result);
		                    return job.getString("url");
		                }
		                catch (Exception e)
		                {
		                    e.printStackTrace();
		                }
		                finally
		                {
		                    if (reader != null)
		                    {
		                        try
		                        {
		                            reader.close();
		                        }
		                        catch (IOException e)
		                        {
		                            e.printStackTrace();
		                        }
		                    }
		                }
	            }
		   }
		  }
		  catch (ClientProtocolException e)
		  {
		   e.printStackTrace();
		  }
		  catch (IOException e)
		  {
		   e.printStackTrace();
		  }
		  finally
		  {
		   // This runs on every path out of the try, including after the return of the url.
		   httpclient.getConnectionManager().shutdown();
		  }
		  return null;
	}
}
