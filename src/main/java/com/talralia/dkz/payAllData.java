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

	void payAllDataCopy(payAllData tag)
	{
		serial = tag.serial;
		productId = tag.productId;
		productName = tag.productName;
		productPrice = tag.productPrice;
		orginalPrice = tag.orginalPrice;
		productCount = tag.productCount;
		productDesription = tag.productDesription;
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
		return "".equals(serial) && "".equals(productId) && productPrice == 0.0;
	}

}
