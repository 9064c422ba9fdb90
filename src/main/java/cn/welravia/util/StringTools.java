/*
 * Two string helpers: a null-or-empty test and a left-to-right replace-all.
 */
package cn.welravia.util;

public class StringTools {

	public static boolean IsNullorEmpty(String value)
	{
		// Only null and the empty string count; a single space returns false.
		return ((value==null) || (value.equals(""))) ;
	}
	
	
	public static String StrReplace(String strReplaced,String oldStr,String newStr)
	{
		String ReturnStr=strReplaced;
		int pos=0;
		int OldStrLen=oldStr.length();
		int NewStrLen=newStr.length();
		while(true)
		{
			pos=ReturnStr.indexOf(oldStr,pos);
			if (pos==-1) 
				return ReturnStr;
			else
			{
				// The search resumes after the inserted text, so a newStr that contains oldStr is
				// not matched again: replacing a with ba in aaa gives bababa.
				ReturnStr=ReturnStr.substring(0,pos)+newStr+ReturnStr.substring(pos+OldStrLen);
				// 从替换内容之后继续查找
				pos=pos+NewStrLen;
			}
				
		}
	}
}
