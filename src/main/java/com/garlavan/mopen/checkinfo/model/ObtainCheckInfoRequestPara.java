/*
 * Check-info parameters for reading the record, with show_info fixed at 1.
 */
package com.garlavan.mopen.checkinfo.model;

public class ObtainCheckInfoRequestPara extends CheckInfoRequestPara {

    public ObtainCheckInfoRequestPara(){
        setShow_info(1);
    }

}
