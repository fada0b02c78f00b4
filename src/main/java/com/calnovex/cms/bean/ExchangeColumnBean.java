/*
 * Converts a NewColumn into a Column by copying fields one by one and translating the Chinese
 * style label into a style code. The static method reads only its NewColumn argument.
 */
package com.calnovex.cms.bean;

/*
    * 把NewColumn实体类，转变为Column实体类
    * */
public class ExchangeColumnBean {

    public int topCount;
    public String imgUrl;
    public String description;
    public boolean isClicked;
    public boolean showcolumn;
    public String columnStyle;
    public int columnID;
    public boolean isChosenColumn;
    public String channelType;
    public String linkUrl;
    public String columnName;
    public int isHide;

    /**
     * Label mapping: 新闻 and 专题库 both become "201", 读报 "102", 报料 "109", 服务 "103", while 生活 and 推荐
     * keep their label. Any other label, or null, means setColumnStyle is never called.
     */
    public static Column exchangeNewColumn(NewColumn newColumn){
        Column column = new Column();
        column.columnId = newColumn.columnID;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        // Separate ifs rather than else-if, but at most one can match because each compares
        // against a different label.
        if ("新闻".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if("读报".equals(newColumn.columnStyle))
            column.setColumnStyle("102");
        if("报料".equals(newColumn.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.columnStyle))
            column.setColumnStyle("103");
        if("专题库".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.columnStyle))
            column.setColumnStyle("生活");
        if("推荐".equals(newColumn.columnStyle))
            column.setColumnStyle("推荐");
        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);//获取列表传过来的图片
        // Any non-zero isHide marks the column forbidden; for example, isHide 1 gives true and 0
        // gives false.
        column.isForbidden = newColumn.isHide != 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullNodeName(newColumn.fullColumn);
        column.keyword = newColumn.keyword;

        return column;
    }

}
