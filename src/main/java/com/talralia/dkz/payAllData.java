/*
 * Mutable order record. payAsyn copies a caller's order field by field into the shared instance,
 * and clearData resets it to empty strings and zeros, which is the state isNoData detects.
 */
package com.talralia.dkz;

class payAllData
{
	public String serial;
	public String productId;
	public String productName;
	public double productPrice;
	public double orginalPrice;
	public int productCount;
	public String productDesription;

	payAllData()
	{
		clearData();
	}

	void payAllDataCopy(payAllData source)
	{
		serial = source.serial;
		productId = source.productId;
		productName = source.productName;
		productPrice = source.productPrice;
		orginalPrice = source.orginalPrice;
		productCount = source.productCount;
		productDesription = source.productDesription;
	}

	void clearData()
	{
		serial = "";
		productId = "";
		productName = "";
		productPrice = 0.0;
		orginalPrice = 0.0;
		productCount = 0;
		productDesription = "";
	}

	boolean isNoData()
	{
		// True right after clearData, since serial and productId are "" and price is 0.0. Name,
		// count and original price are not checked.
		return "".equals(serial) && "".equals(productId) && productPrice == 0.0;
	}

}
