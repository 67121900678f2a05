package com.lanlevio.agp.bean;

/**
 * One entry of a JSON asset: an article (_id, title, content) or a riddle (subject, correctStr,
 * tips).
 */
public class DataBean {

    private String _id;

    private String title;

    private String content;

    private String subject;

    private String correctStr;

    private String tips;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubject() {
        return subject;
    }

    public String getCorrectStr() {
        return correctStr;
    }

    public String getTips() {
        return tips;
    }
}
