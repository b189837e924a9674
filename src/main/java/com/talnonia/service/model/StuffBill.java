/*
 * Bundles two lists from one bill: additional_list of Additional entries, and material_data of
 * StuffList groups, each of which holds Stuff lines. Both lists are null until set and are
 * returned as the same references.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 从系统出来的单子
 */
public class StuffBill implements Serializable {
	private List<Additional> additional_list;
	private List<StuffList> material_data;

	public List<Additional> getAdditional_list() {
		return additional_list;
	}

	public List<StuffList> getMaterial_data() {
		return material_data;
	}

	public void setAdditional_list(List<Additional> additional_list) {
		this.additional_list = additional_list;
	}

	public void setMaterial_data(List<StuffList> material_data) {
		this.material_data = material_data;
	}

}
