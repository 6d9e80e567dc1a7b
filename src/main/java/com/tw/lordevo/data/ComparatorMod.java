/*
 * Orders TWMod objects by Groupindex, then by Sortindex within a group, both ascending; any other
 * argument type fails the cast with ClassCastException.
 */
package com.tw.lordevo.data;

import java.util.Comparator;

public class ComparatorMod implements Comparator
{
	public int compare(Object object1, Object object2)// 实现接口中的方法
	{
		TWMod m1 = (TWMod) object1; // 强制转换
		TWMod m2 = (TWMod) object2;
		if (m1.Groupindex == m2.Groupindex)
		{
			if (m1.Sortindex == m2.Sortindex)
				return 0;
			else if (m1.Sortindex > m2.Sortindex)
				return 1;
			else
				// 如果 m1 < m2，返回一个负数；
				return -1;
		}
		else if (m1.Groupindex > m2.Groupindex)
			return 1;
		else
			return -1;
	}
}
