/*
 * Holds the extra data of a system message: the template string, two string lists for its values
 * and colours, and a find id.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * The ext of a system message: template with {} places filled from templateValue in templateColors.
 */
public class ExSystemMsgBean {

    private String template;
    /**
     * This class stores both lists as given and does not check their sizes against each other or
     * against the template's places.
     */
    private List<String> templateValue;
    private List<String> templateColors;
    private String findId;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<String> getTemplateValue() {
        return templateValue;
    }

    public void setTemplateValue(List<String> templateValue) {
        this.templateValue = templateValue;
    }

    public List<String> getTemplateColors() {
        return templateColors;
    }

    public void setTemplateColors(List<String> templateColors) {
        this.templateColors = templateColors;
    }

    public String getFindId() {
        return findId;
    }

    public void setFindId(String findId) {
        this.findId = findId;
    }
}
