package com.brabelio.lib.bean;

/**
 * 服务器返回的简单结果,content原样保存
 *
 */
public class Simple extends BaseBean {

    /**
     * There is no getter. It is read only through toString, which returns null while unset.
     */
    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The raw content string, which the task threads send on as the success message.
     */
    @Override
    public String toString() {
        return result;
    }
}
