package com.melsatia.newsapp.ui.home;

/**
 * One row of the home list: its title, the address of its flag (an SVG) and its two-digit code.
 */
public class country {

    private String title, flage, no;

    public country(String title, String flage, String no) {
        this.title = title;
        this.flage = flage;
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public String getFlage() {
        return flage;
    }

    public String getNo() {
        return no;
    }
}
