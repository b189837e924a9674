/*
 * Declares no fields or methods, so each instance carries no data beyond its Serializable class.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class EmptyReulst implements Serializable {

}
