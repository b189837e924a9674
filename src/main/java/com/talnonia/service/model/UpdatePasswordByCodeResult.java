/*
 * A Serializable type with no fields, so an instance carries nothing but its type.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class UpdatePasswordByCodeResult implements Serializable {

}
