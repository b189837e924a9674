package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 工单评价 (Order.evaluation)
 */
public class Evaluation implements Serializable {
}
