<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>问卷调查</title></head>
<body><h3>问卷调查</h3>
<p>您对节日祝福大全满意吗？</p><p>满意 / 一般 / 不满意</p>
</body></html>
