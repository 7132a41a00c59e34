package com.zalvitia.hp.ud_survey.auth.rd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Maps the PidData XML returned by a capture. With FIELD access, JAXB binds the fields directly
 * and ignores the getters. propOrder fixes the child order as Resp, DeviceInfo, Skey, Hmac, Data
 * when the object is written back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"resp",
		"deviceInfo",
		"skey",
		"hmac",
		"data"
})
@XmlRootElement(name = "PidData")
public class PidData {

	// required only affects the generated schema. Unmarshalling does not check it, so a missing
	// child is simply left null.
	@XmlElement(name = "Resp", required = true)
    protected Resp resp;
    @XmlElement(name = "DeviceInfo", required = true)
    protected DeviceInfo deviceInfo;
    @XmlElement(name = "Skey", required = true)
    protected Skey skey;
    // Plain element text. In the BioCapture failure result it carries the capture URL and stack
    // trace instead.
    @XmlElement(name = "Hmac", required = true)
    protected String hmac;
    @XmlElement(name = "Data", required = true)
    protected Data data;


    public Resp getResp() {
        return resp;
    }


    public void setResp(Resp value) {
        this.resp = value;
    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }


    public void setDeviceInfo(DeviceInfo value) {
        this.deviceInfo = value;
    }


    public Skey getSkey() {
        return skey;
    }

    public void setSkey(Skey value) {
        this.skey = value;
    }


    public String getHmac() {
        return hmac;
    }

    public void setHmac(String value) {
        this.hmac = value;
    }

    public Data getData() {
        return data;
    }


    public void setData(Data value) {
        this.data = value;
    }


    // Each nested type maps one element. Its attributes go to the @XmlAttribute fields and its
    // text goes to the @XmlValue field. A class with an @XmlValue field cannot also map child
    // elements, so any children inside these elements are not kept.
    @XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class DeviceInfo {
		@XmlAttribute(name = "dc")
		protected String dc;
		@XmlAttribute(name = "dpId")
		protected String dpId;
		@XmlAttribute(name = "mc")
		protected String mc;
		@XmlAttribute(name = "mi")
		protected String mi;
		@XmlAttribute(name = "rdsId")
		protected String rdsId;
		@XmlAttribute(name = "rdsVer")
		protected String rdsVer;
		@XmlValue
		protected String value;

		/**
		 * Gets the value of the value property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the dpId property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDpId() {
			return dpId;
		}

		/**
		 * Sets the value of the dpId property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDpId(String value) {
			this.dpId = value;
		}

		/**
		 * Gets the value of the rdsId property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getRdsId() {
			return rdsId;
		}

		/**
		 * Sets the value of the rdsId property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setRdsId(String value) {
			this.rdsId = value;
		}

		/**
		 * Gets the value of the rdsVer property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getRdsVer() {
			return rdsVer;
		}

		/**
		 * Sets the value of the rdsVer property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setRdsVer(String value) {
			this.rdsVer = value;
		}

		/**
		 * Gets the value of the dc property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDc() {
			return dc;
		}

		/**
		 * Sets the value of the dc property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDc(String value) {
			this.dc = value;
		}

		/**
		 * Gets the value of the mi property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMi() {
			return mi;
		}

		/**
		 * Sets the value of the mi property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMi(String value) {
			this.mi = value;
		}

		/**
		 * Gets the value of the mc property.
		 *
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMc() {
			return mc;
		}

		/**
		 * Sets the value of the mc property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMc(String value) {
			this.mc = value;
		}

	}

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Resp {

        // errCode, fCount and fType are Byte, so their values must be whole numbers from -128 to
        // 127. The other counts and scores are kept as strings, so no numeric range applies to
        // them.
        @XmlAttribute(name = "errCode")
        protected Byte errCode;
        @XmlAttribute(name = "errInfo")
        protected String errInfo;
        @XmlAttribute(name = "fCount")
        protected Byte fCount;
        @XmlAttribute(name = "fType")
        protected Byte fType;
        @XmlAttribute(name = "iCount")
        protected String iCount;
        @XmlAttribute(name = "iType")
        protected String iType;
        @XmlAttribute(name = "pCount")
        protected String pCount;
        @XmlAttribute(name = "pType")
        protected String pType;
        @XmlAttribute(name = "nmPoints")
        protected String nmPoints;
        @XmlAttribute(name = "qScore")
        protected String qScore;
        @XmlValue
        protected String value;


        public String getValue() {
            return value;
        }


        public void setValue(String value) {
            this.value = value;
        }


        public Byte getErrCode() {
            return errCode;
        }


        public void setErrCode(Byte value) {
            this.errCode = value;
        }


        public String getErrInfo() {
            return errInfo;
        }


        public void setErrInfo(String value) {
            this.errInfo = value;
        }


        public Byte getFCount() {
            return fCount;
        }


        public void setFCount(Byte value) {
            this.fCount = value;
        }


        public Byte getFType() {
            return fType;
        }

        public void setFType(Byte value) {
            this.fType = value;
        }


        public String getICount() {
            return iCount;
        }


        public void setICount(String value) {
            this.iCount = value;
        }


        public String getIType() {
            return iType;
        }



        public void setIType(String value) {
            this.iType = value;
        }


        public String getPCount() {
            return pCount;
        }

        public void setPCount(String value) {
            this.pCount = value;
        }

        public String getPType() {
            return pType;
        }

        public void setPType(String value) {
            this.pType = value;
        }

        public String getNmPoints() {
            return nmPoints;
        }

        public void setNmPoints(String value) {
            this.nmPoints = value;
        }

        public String getQScore() {
            return qScore;
        }



        public void setQScore(String value) {
            this.qScore = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Skey {

        // Integer, so this stays null when the attribute is absent rather than defaulting to 0.
        @XmlAttribute(name = "ci")
        protected Integer ci;
        @XmlValue
        protected String value;


        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


        public Integer getCi() {
            return ci;
        }

        public void setCi(Integer value) {
            this.ci = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Data {

        // Kept as the raw attribute string. The element's text goes unchanged into value.
        @XmlAttribute(name = "type")
        protected String type;
        @XmlValue
        protected String value;


        public String getValue() {
            return value;
        }


        public void setValue(String value) {
            this.value = value;
        }


        public String getType() {
            return type;
        }

        public void setType(String value) {
            this.type = value;
        }

    }

}
