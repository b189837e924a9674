/*
 * Describes a waste item by id, name, model name and standard name, all strings with plain getters
 * and setters.
 */
package com.talnonia.service.model;

public class WasteInfo {

	
 	private String 	id;
 	private String 	 model_name;
 	private String 	 name;
 	private String 	 standard_name;
	public String getId() {
		return id;
	}
	/**
	 * Under JavaBeans naming this getter exposes the property model_name, keeping the underscore,
	 * so name-based mappings must use that exact spelling.
	 */
	public String getModel_name() {
		return model_name;
	}
	public String getName() {
		return name;
	}
	public String getStandard_name() {
		return standard_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStandard_name(String standard_name) {
		this.standard_name = standard_name;
	}
 
}
