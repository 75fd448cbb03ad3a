/*
 * Wraps a list of SubjectBean records under the single field subject.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class SubjectsBean {

    public List<SubjectBean> subject;
}
