/*
 * Models a subject list with a total count, nested under a field of the same class, where subjects
 * wraps a list of SubjectBean entries.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetSubjectListResponseBean {

    public int total_item;
    public GetSubjectListResponseBean get_subject_list_response;

    public String request_id;
    public SubjectsBean subjects;

    public static class SubjectsBean {
        public List<SubjectBean> subject;

    }
}
