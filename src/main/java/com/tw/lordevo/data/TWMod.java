/*
 * Serializable description of one app module or menu entry, held in public fields. Its helper
 * turns the Icon field into a Drawable, either from a file path or from a drawable resource of the
 * same name.
 */
package com.tw.lordevo.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TWMod implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Values for the Style field.
	 */
	public static final int STYLE_LIST = 1;
	public static final int STYLE_GRID = 2;
	public static final int STYLE_WEB = 3;
	
	public int UserAppId;
	public int ModId;
	public int ParentId;
	public String ModCode;
	public String Title;
	public String MenuName;
	public String Url;
	public int Groupindex;
	public int Sortindex;
	public int NeedLogin;
	public String Icon;
	public int Style;
	public boolean IsSubject;//专题的标签
	public String Order_Flag;
	
	public TWMod(boolean isSubJect){
		this.IsSubject = isSubJect;
	}
	
	public TWMod(){
		
	}
		
	/**
	 * Returns null when Icon is empty, when the file cannot be decoded, or when no resource
	 * matches.
	 */
	public Drawable getIconDrawable(Context ctx){
		if(Icon == null || Icon.length()<1) return null;
		// An Icon starting with "/" is treated as an absolute file path.
		if(Icon.startsWith("/")){
			Bitmap bm = BitmapFactory.decodeFile(Icon);
			if(bm!=null) return new BitmapDrawable(bm);
		}else{//资源加载
			String prex;
			// The extension after the last dot is dropped, so "style_mod_home.xml" looks up
			// drawable "style_mod_home"; a name whose only dot is its first character is used
			// whole.
			int pi = Icon.lastIndexOf('.');
			if(pi>0){
				prex = Icon.substring(0, pi);
			}else{
				prex = Icon;
			}
			int resid = ctx.getResources().getIdentifier(prex, "drawable", ctx.getPackageName());
			if(resid != 0)
				return ctx.getResources().getDrawable(resid);
		}
		return null;
	}
}
