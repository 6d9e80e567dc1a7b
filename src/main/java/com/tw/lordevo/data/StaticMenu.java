/*
 * Builds the fixed list of four TWMod menu entries in display order (home, category, cart,
 * personal center). Each entry uses list style and an Icon name that TWMod.getIconDrawable
 * resolves to a drawable resource after stripping ".xml".
 */
package com.tw.lordevo.data;

import android.content.Context;

import java.util.ArrayList;

/**
 * 静态菜单配置
 */
public class StaticMenu {

	/**
	 * A new list is built on every call, so one caller's changes to it never reach another caller.
	 */
	public static ArrayList<TWMod> getMenu(Context context){
		ArrayList<TWMod> data = new ArrayList<TWMod>();

		///////First//////////
		TWMod menu = new TWMod();
		menu.ModId = 1;
		menu.ModCode = "home";
		menu.Title = "首页";
		menu.MenuName = "首页";
		menu.NeedLogin = 0;
		menu.Icon = "style_mod_home.xml";
		menu.Style = TWMod.STYLE_LIST;
		data.add(menu);
		
		///////Second//////////
		menu = new TWMod();
		menu.ModId = 2;
		menu.ModCode = "nav";
		menu.Title = "分类";
		menu.MenuName = "分类";
		menu.NeedLogin = 0;
		menu.Icon = "style_mod_nav.xml";
		menu.Style = TWMod.STYLE_LIST;
		data.add(menu);

		///////Third///////////
		menu = new TWMod();
		menu.ModId = 3;
		menu.ModCode = "cart";
		menu.Title = "购物车";
		menu.MenuName = "购物车";
		// NeedLogin is not set for cart and personal center, so it keeps the int default 0, the
		// same as the first two entries.
		menu.Icon="style_mod_cat.xml";
		menu.Style = TWMod.STYLE_LIST;
		data.add(menu);

		///////Fourth///////////
		menu = new TWMod();
		menu.ModId = 4;
		menu.ModCode = "mycenter";
		menu.Title = "个人中心";
		menu.MenuName = "我";
		menu.Icon = "style_mod_mycenter.xml";
		menu.Style = TWMod.STYLE_LIST;
		data.add(menu);
		
		return data;
	}
}
