/*
 * Mutable bean of integer progress fields plus an empty flag, where isShowHead is the one value
 * derived from other fields, by comparing position with process.
 */
package com.privetix.factory.data.word;

public class ProcessBean {
    private int process;
    private int position;
    private int arrCode;
    /**
     * Starts at -1 rather than 0, so a bean whose code was never set differs from one set to 0.
     */
    private int processCode = -1;

    private int bean;

    private boolean empty;

    public ProcessBean() {

    }

    /**
     * Marks the bean as an empty entry; the numeric fields keep their defaults, with processCode
     * at -1.
     */
    public ProcessBean(boolean empty) {
        this.empty = empty;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProcessCode() {
        return processCode;
    }

    public void setProcessCode(int processCode) {
        this.processCode = processCode;
    }

    public int getArrCode() {
        return arrCode;
    }

    public void setArrCode(int arrCode) {
        this.arrCode = arrCode;
    }

    /**
     * True only when position equals process: process 3 with position 3 gives true, and position 4
     * gives false.
     */
    public boolean isShowHead() {
        return position == process;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }
}
