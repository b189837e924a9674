/*
 * Serializable class with no fields or methods, so its instances carry no state.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class QiangReulst
  implements Serializable
{}
