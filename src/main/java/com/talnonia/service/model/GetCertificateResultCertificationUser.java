package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 认证信息中的用户 (GetCertificateResultCertification.user)
 */
public class GetCertificateResultCertificationUser implements Serializable {
}
