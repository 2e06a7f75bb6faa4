package com.bm.bmbusiness.utils;

import java.math.BigDecimal;

/**
 * 金额转换工具 分 元 转换
 */
public class PriceUtil {

	/**
	 * 元转换为分
	 * 
	 * @param price
	 * @return
	 */
	public static int YtoF(String price) {
		// Stays 0 when price is null or not a number, because any parse failure is swallowed.
		int fen = 0;
		try {
			// intValue drops any fraction of a fen, so "12.345" gives 1234.
			fen = new BigDecimal(price)
					.multiply(new BigDecimal(100)).intValue();
		} catch (Exception e) {
		}
		return fen;
	}

	/**
	 * 分转换为元
	 * 
	 * @param price
	 * @return
	 */
	public static double FtoY(String price) {
		double yuan = 0;
		try {
			yuan = new BigDecimal(price)
					.multiply(new BigDecimal("0.01")).doubleValue();
		} catch (Exception e) {
		}
		return yuan;
	}
}
