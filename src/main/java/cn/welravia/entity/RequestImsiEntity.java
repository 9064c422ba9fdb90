/*
 * Builds the XML body of a request whose method name is the fixed text CONVERT. The three values
 * areaCode, code and codeType are placed in an info element inside a CDATA section. Callers set
 * any values they need and then call toXml, which reads the current fields through the getters.
 */
package cn.welravia.entity;

public class RequestImsiEntity {

	/**
	 * Default used when setAreaCode is never called; toXml emits it as given.
	 */
	private String areaCode = "591";

	private String code = "";

	/**
	 * Default used when setCodeType is never called.
	 */
	private String codeType = "30";

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	/**
	 * Values are appended as given, with no escaping, inside the CDATA block, so the inner info
	 * markup reaches the receiver as one text payload.
	 */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Request>");
		sb.append("<SessionBody>");
		sb.append("<MethodName>");
		// transcode
		sb.append("CONVERT");
		sb.append("</MethodName>");
		sb.append("<CINServiceReq>");
		sb.append("<Msg><![CDATA[");
		// information
		sb.append("<info>");
		sb.append("<areaCode>");
		sb.append(getAreaCode());
		sb.append("</areaCode>");
		sb.append("<code>");
		sb.append(getCode());
		sb.append("</code>");
		sb.append("<codeType>");
		sb.append(getCodeType());
		sb.append("</codeType>");
		sb.append("</info>");
		sb.append("]]></Msg>");

		sb.append("</CINServiceReq>");
		sb.append("</SessionBody>");
		sb.append("</Request>");
		return sb.toString();
	}
}
