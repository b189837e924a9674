/*
 * Describes one special service line with a material name, quantity, unit price and sum, all held
 * as Strings. The sum is stored as given and is not computed here from number and unitPrice.
 */
package com.talnonia.service.model;

public class SpecialService {
      private String materialname;
      private String number;
      private String sum;
      /**单价*/
      private String unitPrice;
	public String getMaterialname() {
		return materialname;
	}
	public String getNumber() {
		return number;
	}
	public String getSum() {
		return sum;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setMaterialname(String materialname) {
		this.materialname = materialname;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
  
	
}
