package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

/**
 * 发送电子邮件
 * 
 * @Title: SendMailResponse.java 
 * @Description: 发送电子邮件Response
 */
public class SendMailResponse extends HyyResponse {

}
