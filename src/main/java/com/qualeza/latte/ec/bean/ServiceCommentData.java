/*
 * Public, mutable fields with no logic; whoever uses the object sets them and reads them back.
 */
package com.qualeza.latte.ec.bean;

import java.util.List;
import java.util.Set;

/**
 * What the service-comment pop-up (ServiceCommentPop) keeps between openings: the score, the
 * tags offered for it and the positions chosen, and the solved/unsolved answer (-1 none).
 */
public class ServiceCommentData {
    public int score;
    public List tagList;
    public Set<Integer> tagSetPosition;
    public Set<Integer> questionSetPosition;
    /**
     * Starting at -1 keeps an unanswered question apart from any real answer.
     */
    public int solve_status = -1;
}
