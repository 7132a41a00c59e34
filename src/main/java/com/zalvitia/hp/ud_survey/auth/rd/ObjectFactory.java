/*
 * Registers with JAXB a factory that returns a new, empty PidData or one of its nested Resp,
 * DeviceInfo, Skey and Data objects.
 */
package com.zalvitia.hp.ud_survey.auth.rd;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PidData createPidData() {
        return new PidData();
    }

    public PidData.Resp createPidDataResp() {
        return new PidData.Resp();
    }

    public PidData.DeviceInfo createPidDataDeviceInfo() {
        return new PidData.DeviceInfo();
    }

    public PidData.Skey createPidDataSkey() {
        return new PidData.Skey();
    }

    public PidData.Data createPidDataData() {
        return new PidData.Data();
    }

}
