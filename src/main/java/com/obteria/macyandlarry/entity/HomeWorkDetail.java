package com.obteria.macyandlarry.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments and likes of one homework message.
 */
public class HomeWorkDetail {

    public List<ThemeComment> commentList = new ArrayList<ThemeComment>();
    public List<ThemeLike> likeList = new ArrayList<ThemeLike>();
}
